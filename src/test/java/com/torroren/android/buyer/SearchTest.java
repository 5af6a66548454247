/*
 * Checks that the search screen sends a keyword to the right result screen and that each result
 * screen lists only the entries containing that keyword. A buyer saves two requirements and a
 * seller lists two products, with one of each pair containing 黄瓜. The search helper types the
 * keyword and presses search. It checks the intent that was started before starting it, so each
 * hall's results can be read from its own screen. The keyword is also expected to be saved in the
 * search history.
 */
package com.torroren.android.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.ui.activity.SearchActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupperMarketActivity;
import com.torroren.android.main.mvp.ui.activity.SearchSupplyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen: a keyword finds the saved requirements (demand hall) and products (supply hall) that carry it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void keywordFindsRequirementsAndProducts() throws Exception {
        String buyer = Market.account("13930000501", "江滩酒楼", false).token;
        String category = Market.create("v3/goods.goods_category/create", "{\"name\":\"瓜类\",\"pid\":0}", buyer);
        Market.demand(buyer, category, "秋黄瓜", "2.5");
        Market.demand(buyer, category, "冬瓜", "0.9");
        String seller = Market.account("13930000502", "沙湖农场", true).token;
        Market.product(seller, category, "水果黄瓜");
        Market.product(seller, category, "金瓜");

        // enterType 2 must lead to SearchSupperMarketActivity, which lists saved requirements.
        Activity hall = search("2", "黄瓜", SearchSupperMarketActivity.class);
        Market.waitText(hall.getWindow().getDecorView(), "秋黄瓜");
        // 冬瓜 does not contain 黄瓜, so no view with that text should be found.
        assertNull(Market.text(hall.getWindow().getDecorView(), "冬瓜"));
        // Running a search also stores the keyword in the saved search history.
        assertTrue(CommDateGlobal.getSreachData(RuntimeEnvironment.getApplication()).contains("黄瓜"));

        // enterType 1 must lead to SearchSupplyActivity, where only the product named with the
        // keyword should show.
        Activity supply = search("1", "黄瓜", SearchSupplyActivity.class);
        Market.waitText(supply.getWindow().getDecorView(), "水果黄瓜");
        assertNull(Market.text(supply.getWindow().getDecorView(), "金瓜"));
    }

    /** Types the keyword on the search screen opened for that hall and starts the result screen it opens. */
    private static Activity search(String enterType, String keyword, Class<?> results) throws Exception {
        Activity search = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("enterType", enterType));
        ((TextView) search.findViewById(R.id.search_content)).setText(keyword);
        // Pressing search does not show results on this screen. It starts another screen, whose
        // intent is read next.
        Market.click(search.findViewById(R.id.ivSearch));
        // The intent is only recorded, not run. Its target class and searchName extra are checked
        // here, and it is then started explicitly.
        Intent next = Screens.nextStarted();
        assertEquals(results.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("searchName"));
        return Screens.start(next);
    }
}
