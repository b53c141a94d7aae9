package com.main.youBuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.youBuy.base.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() {
        TestSupport.close();
    }

    @Test
    public void launcherReachesTheHomeTabFilledFromTheMall() {
        MainActivity main = TestSupport.launch();

        assertTrue(shows(main.getWindow().getDecorView(), "烟台红富士苹果"));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
