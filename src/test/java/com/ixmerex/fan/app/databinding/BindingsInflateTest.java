/*
 * Finds every generated binding class by listing the class files in this package's directories on
 * the test classpath. It then calls each class's static inflate(LayoutInflater) by reflection,
 * using the inflater of a themed activity. Failures are collected rather than thrown at once, so
 * one run reports every broken layout with its cause.
 */
package com.ixmerex.fan.app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ixmerex.fan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Every view binding of the app inflates its layout: a layout that lacks a view its binding needs,
 * or holds one of another type, fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity's inflater resolves theme attributes
        // against the app theme.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();

        String pkg = BindingsInflateTest.class.getPackage().getName();
        TreeSet<String> names = new TreeSet<>();
        // More than one classpath root can hold this package path, so every returned directory is
        // scanned.
        Enumeration<URL> dirs = getClass().getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            String[] files = new File(dirs.nextElement().toURI()).list();
            // list() gives null when the path is not a readable directory, and the empty array
            // turns that case into no files.
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith("Binding.class")) {
                    // For example, "ActivityOnboardingBinding.class" becomes the package name plus
                    // ".ActivityOnboardingBinding". The TreeSet drops duplicates found in several
                    // roots and sorts the final report.
                    names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        // Without this check the test would pass with nothing tested if the scan found no classes.
        assertTrue("no binding classes found", names.size() > 0);

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                // Only InvocationTargetException is caught, so an error thrown inside inflate is
                // recorded. A missing inflate method or a null root ends the test at once instead.
                Object binding = Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, ((ViewBinding) binding).getRoot());
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        // The message gives the total count and then one "name: cause" line per failure.
        assertTrue(names.size() + " bindings, failing:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
