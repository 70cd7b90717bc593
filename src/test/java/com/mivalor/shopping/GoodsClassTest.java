/*
 * Robolectric test of the goods category screen against the test backend. It checks the listed
 * first levels and the levels below the chosen one, the web page opened for a third-level class,
 * the search entry, and a screen opened on a first level given by a "name" extra.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivalor.shopping.ui.goods.activity.GoodsClassActivity;
import com.mivalor.shopping.ui.home.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsClassTest extends BackendTest {
    @Test
    public void browsesTheLevelsDownToTheGoodsOfAClass() {
        GoodsClassActivity screen = Robolectric.buildActivity(GoodsClassActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Texts are joined with " | ": the first levels, then the levels under the default
        // recommended entry.
        await("first levels and recommended", () -> texts(root).contains("为你推荐 | 服饰 | 数码 | 家居 | 食品 | 音频 | 耳机 | "));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_ad).getVisibility());
        click(find(root, "数码"));
        await("second and third levels", () -> texts(root).endsWith("食品 | 音频 | 耳机 | 穿戴 | 手环 | "));
        click(find(root, "手环"));
        // The class page is a web URL carrying the class name, URL-encoded, and its third-level
        // code.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("/#/classGoods?name=%E6%89%8B%E7%8E%AF&l3=L3-020201"));
        click(screen.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A "name" extra makes that first level the selected one when the screen opens.
        Intent named = new Intent(context(), GoodsClassActivity.class).putExtra("name", "家居");
        View other = Robolectric.buildActivity(GoodsClassActivity.class, named).setup().get().getWindow().getDecorView();
        await("the named first level", () -> texts(other).endsWith("食品 | 厨具 | 水杯 | 清洁 | 洗衣 | 纸巾 | "));
    }
}
