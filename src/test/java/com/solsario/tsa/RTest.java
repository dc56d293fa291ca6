/*
 * Robolectric tests compare the generated resource classes with the packaged resources. Each field
 * of the attr, drawable, integer, string and style classes nested in the app R class and in the
 * AdMob R class must resolve to a resource in the app package. The AdsAttrs styleable must read
 * its values from a built attribute set, and three themes are checked for window translucency.
 */
package com.solsario.tsa;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.google.android.gms.admob.R.class}) {
            for (String type : new String[] {"attr", "drawable", "integer", "string", "style"}) {
                for (Field f : Class.forName(r.getName() + "$" + type).getFields()) {
                    // Style fields use underscores where the resource name has dots, so the field
                    // UnityThemeSelector_Translucent is expected as
                    // UnityThemeSelector.Translucent.
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    // Both R classes are checked against the com.solsario.tsa prefix, so library
                    // ids must resolve under the app package.
                    assertEquals("com.solsario.tsa:" + type + "/" + name, app.getResources().getResourceName(f.getInt(null)));
                }
            }
        }
        assertEquals("Program", app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }

    @Test
    public void adsAttrsReadFromAttributeSet() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        // adSizes is not in the attribute set, so its slot reads as null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void onlyTranslucentThemesAreTranslucent() {
        assertFalse(translucent(R.style.UnityThemeSelector));
        assertTrue(translucent(R.style.UnityThemeSelector_Translucent));
        assertTrue(translucent(R.style.Theme_IAPTheme));
    }

    private boolean translucent(int theme) {
        ContextThemeWrapper c = new ContextThemeWrapper(app, 0);
        c.setTheme(theme);
        // A theme that does not set windowIsTranslucent reads as false through the default
        // argument.
        return c.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
    }
}
