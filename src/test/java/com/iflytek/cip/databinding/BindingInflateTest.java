/*
 * Runs one parameterized test for each view-binding class found on the test classpath. bindings()
 * lists the class files in the databinding package, keeps top-level names ending in Binding and
 * sorts them so reports keep a stable order. Each run loads the class and calls its static inflate
 * with an inflater themed by AppTheme, falling back to the two-argument form for merge layouts. It
 * then checks that every public instance field of View or ViewBinding type is non-null.
 */
package com.iflytek.cip.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.iflytek.cip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * Inflates every layout through its binding class's static inflate, as a screen would, and checks
 * that each view the binding names was found.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {

    /**
     * Simple class name, such as FooBinding from FooBinding.class; it also serves as the test's
     * display name.
     */
    private final String name;

    public BindingInflateTest(String name) {
        this.name = name;
    }

    /** The binding classes compiled into the build (those still excluded are not there). */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() throws Exception {
        List<Object[]> list = new ArrayList<>();
        // Each URL is a classpath location that holds the package, and each is read below as a
        // directory of class files.
        Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources("com/iflytek/cip/databinding");
        while (dirs.hasMoreElements()) {
            for (String f : new File(dirs.nextElement().toURI()).list()) {
                // Names containing "$" are nested or synthetic classes, which are skipped so that
                // only binding classes remain.
                if (f.endsWith("Binding.class") && !f.contains("$")) {
                    list.add(new Object[] {f.substring(0, f.length() - ".class".length())});
                }
            }
        }
        list.sort((a, b) -> ((String) a[0]).compareTo((String) b[0]));
        // An empty list fails here, so a broken lookup cannot pass by running no tests at all.
        assertTrue(list.size() > 0);
        return list;
    }

    @Test
    public void inflatesWithEveryBoundView() throws Exception {
        Class<?> cls = Class.forName("com.iflytek.cip.databinding." + name);
        // AppTheme is applied so that theme attributes used in the layouts resolve during
        // inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Object binding;
        try {
            binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) {
            // a <merge> layout inflates into the parent it is given
            binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, new FrameLayout(context));
        }
        assertNotNull(((ViewBinding) binding).getRoot());
        // getFields returns public fields, including inherited ones; static fields such as
        // constants are skipped.
        for (Field field : cls.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Covers both views and nested bindings from included layouts; the class and field
            // name make up the failure message.
            if (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }
}
