// Stand-in for the RongCloud IM kit's conversation list (io.rong.imkit.fragment): a plain fragment,
// built in code, listing the connected user's private conversations in the local in-memory
// exchange of io.rong.imlib.RongIMClient; a tap opens that conversation (RongIM.startPrivateChat).
// It is meant for the app's chat container (R.id.rong_container).
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<String> targets = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, targets);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String target = targets.get(position);
                RongIM.getInstance().startPrivateChat(view.getContext(), target, target);
            }
        });
        return list;
    }

    /**
     * The list is reloaded only on resume; the kit's list also updates as messages arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        targets.clear();
        targets.addAll(RongIMClient.getInstance().getConversationTargets(Conversation.ConversationType.PRIVATE));
        adapter.notifyDataSetChanged();
    }
}
