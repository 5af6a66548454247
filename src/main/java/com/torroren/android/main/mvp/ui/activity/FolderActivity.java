/*
 * Builds one RecyclerView page per file kind, each backed by its own list in fileLists and adapter
 * in adapters, shown in a ViewPager tied to a TabLayout. After storage read access is granted,
 * scanFiles walks the storage on an I/O thread and fills separate result lists. It then copies
 * them into the shared lists on the main thread and notifies each adapter. Disposing the scan in
 * onDestroy stops that copy for a closed screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.UploadFileUtil;
import com.torroren.android.main.mvp.entity.FileInfo;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择文件: the documents on the device's storage, one tab per kind (documents, spreadsheets, PDF,
 * pictures), newest first. Tapping a file answers result code 999 with the file as a FileInfo
 * under "data".
 */
public class FolderActivity extends BaseActivity {

    private static final int RESULT_FILE = 999;
    private static final int REQUEST_STORAGE_PERMISSION = 1000;
    /** Folders deeper than this under the storage root are not searched. */
    private static final int MAX_DEPTH = 6;

    /**
     * Parallel to SUFFIXES: tab i lists files whose lowercased name ends with one of SUFFIXES[i].
     */
    private static final String[] TITLES = {"文档", "表格", "PDF", "图片"};
    /**
     * No suffix here ends another one (".doc" does not end "x.docx"), so each file lands in at
     * most one group even though collect does not stop after a match.
     */
    private static final String[][] SUFFIXES = {
            {".doc", ".docx", ".txt", ".wps"},
            {".xls", ".xlsx"},
            {".pdf"},
            {".png", ".jpg", ".gif"}};

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tl_file)
    TabLayout mTlFile;
    @BindView(R.id.vp_file)
    ViewPager mVpFile;

    Context context;
    /**
     * Index i holds tab i's files. Each adapter holds the same list object, so filling the list
     * and notifying the adapter redraws the page.
     */
    private final List<List<FileInfo>> fileLists = new ArrayList<>();
    private final List<CommonAdapter<FileInfo>> adapters = new ArrayList<>();
    /**
     * Held so onDestroy can cancel a scan still running.
     */
    private Disposable scanDisposable;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_folder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before the loop, since newAdapter passes this field to each adapter and to
        // Glide.
        context = this;
        final List<RecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            List<FileInfo> files = new ArrayList<>();
            fileLists.add(files);
            CommonAdapter<FileInfo> adapter = newAdapter(files);
            adapters.add(adapter);
            RecyclerView page = new RecyclerView(this);
            page.setLayoutManager(new LinearLayoutManager(this));
            page.setAdapter(adapter);
            pages.add(page);
        }
        mVpFile.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once up front, so the pager adds and removes the same
                // RecyclerView instances rather than creating new ones.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // With the limit equal to the page count (four), no page is torn down while the user
        // switches tabs.
        mVpFile.setOffscreenPageLimit(TITLES.length);
        mTlFile.setupWithViewPager(mVpFile);
        // Without the permission, the tabs stay empty until onRequestPermissionsResult starts the
        // scan.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            scanFiles();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        }
    }

    private CommonAdapter<FileInfo> newAdapter(List<FileInfo> files) {
        return new CommonAdapter<FileInfo>(context, R.layout.adapter_folder_data_rv_item, files) {
            @Override
            protected void convert(ViewHolder holder, final FileInfo fileInfo, int position) {
                ImageView imageView = holder.getView(R.id.iv_cover);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Picture files are drawn from their own path. Other files get an icon that
                // UploadFileUtil chooses from the path. Failed loads show the fallback drawable.
                if (fileInfo.getFileName().endsWith(".png") || fileInfo.getFileName().endsWith(".jpg")
                        || fileInfo.getFileName().endsWith(".gif")) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(fileInfo.getFilePath()).into(imageView);
                } else {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(UploadFileUtil.getFileTypeImageId(context, fileInfo.getFilePath())).into(imageView);
                }
                holder.setText(R.id.tv_content, fileInfo.getFileName());
                holder.setText(R.id.tv_size, UploadFileUtil.FormetFileSize(fileInfo.getFileSize()));
                holder.setText(R.id.tv_time, fileInfo.getTime());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped FileInfo goes back under "data" and the screen closes.
                        Intent intent = new Intent();
                        intent.putExtra("data", fileInfo);
                        setResult(RESULT_FILE, intent);
                        finish();
                    }
                });
            }
        };
    }

    /**
     * Searches the storage off the main thread and fills the tabs when done.
     */
    private void scanFiles() {
        final File root = Environment.getExternalStorageDirectory();
        // The callable fills fresh lists, not the shared ones, so the adapters never see a list
        // change off the main thread.
        scanDisposable = Observable.fromCallable(() -> {
            List<List<FileInfo>> found = new ArrayList<>();
            for (int i = 0; i < SUFFIXES.length; i++) {
                found.add(new ArrayList<FileInfo>());
            }
            collect(root, 0, found);
            for (List<FileInfo> list : found) {
                Collections.sort(list, new Comparator<FileInfo>() {
                    @Override
                    public int compare(FileInfo o1, FileInfo o2) {
                        // Times are "yyyy-MM-dd HH:mm" strings with zero-padded fields from year
                        // to minute, so reversed string order is newest first. Files in the same
                        // minute keep no particular order.
                        return o2.getTime().compareTo(o1.getTime());
                    }
                });
            }
            return found;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // Runs on the main thread. It swaps each tab's contents in place and notifies
                    // that tab's adapter.
                    for (int i = 0; i < found.size(); i++) {
                        fileLists.get(i).clear();
                        fileLists.get(i).addAll(found.get(i));
                        adapters.get(i).notifyDataSetChanged();
                    }
                }, error -> AlertHelper.getInstance(context).showCenterToast("读取文件失败"));
    }

    private static void collect(File dir, int depth, List<List<FileInfo>> found) {
        // listFiles gives null for unreadable folders or non-folders, which ends this branch
        // quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // A new formatter for each folder visited, so no formatter is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (File child : children) {
            // Hidden entries are skipped, hidden folders with everything inside them.
            if (child.isHidden()) {
                continue;
            }
            if (child.isDirectory()) {
                // The root is depth 0 and each step down adds 1. A folder at depth 6 is still
                // listed, but its subfolders are not entered.
                if (depth < MAX_DEPTH) {
                    collect(child, depth + 1, found);
                }
                continue;
            }
            // Matching ignores case, while the stored name keeps its original case.
            String name = child.getName().toLowerCase(Locale.ROOT);
            for (int i = 0; i < SUFFIXES.length; i++) {
                for (String suffix : SUFFIXES[i]) {
                    if (name.endsWith(suffix)) {
                        FileInfo info = new FileInfo();
                        info.setFileName(child.getName());
                        info.setFilePath(child.getAbsolutePath());
                        info.setFileSize(child.length());
                        info.setTime(format.format(new Date(child.lastModified())));
                        found.get(i).add(info);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty result, as from an interrupted request, is treated as denied and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanFiles();
            } else {
                AlertHelper.getInstance(context).showCenterToast("没有读取文件的权限");
            }
        }
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing drops the pending main-thread callback so it does not touch the adapters after
        // the screen is gone.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter; the screen only reads local storage.
        return null;
    }
}
