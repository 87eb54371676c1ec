package com.dradenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

/** The app's resources as the code reaches them: the view bindings' layouts and the ids it writes as numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every binding class in the build inflates its layout with the app's theme and finds each view it binds. */
    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // An activity's inflater, as the app's: a FragmentContainerView names its fragment only there.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        URL dir = getClass().getClassLoader().getResource("com/dradenor/databinding");
        TreeSet<String> names = new TreeSet<>();
        for (String file : new File(dir.toURI()).list()) {
            if (file.endsWith("Binding.class")) names.add(file.substring(0, file.length() - ".class".length()));
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName("com.dradenor.databinding." + name);
                Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                View root = (View) type.getMethod("getRoot").invoke(binding);
                if (root == null) failures.add(name + ": no root");
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(names.size() + " bindings, " + failures.size() + " fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** Each id pinned in public.xml is the R field of that name and resolves to a resource of that type. */
    @Test
    public void numericIdsResolveToTheirTypes() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        NodeList publics = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/values/public.xml")).getElementsByTagName("public");
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < publics.getLength(); i++) {
            Element pub = (Element) publics.item(i);
            String type = pub.getAttribute("type");
            String field = pub.getAttribute("name").replace('.', '_');
            int id = Integer.decode(pub.getAttribute("id"));
            int inR = Class.forName("com.dradenor.R$" + type).getField(field).getInt(null);
            if (inR != id || !type.equals(resources.getResourceTypeName(id))) {
                failures.add(type + "/" + field + " 0x" + Integer.toHexString(id) + " R: 0x" + Integer.toHexString(inR));
            }
        }
        assertTrue(publics.getLength() > 150);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * MultiAddressForm reads its styleable by position (3 = max size, 4 = min size): its attrs keep the entry numbers
     * of the original set (ResourceIds.ATTRS_88); only the type byte differs, as aapt puts attr first.
     */
    @Test
    public void styleablesReadByIndexKeepTheirOrder() {
        int[] original = app.resources.ResourceIds.ATTRS_88;
        assertEquals(original.length, R.styleable.MultiAddressForm.length);
        for (int i = 0; i < original.length; i++) {
            assertEquals(original[i] & 0xffff, R.styleable.MultiAddressForm[i] & 0xffff);
        }
        assertEquals(R.attr.max_size, R.styleable.MultiAddressForm[3]);
        assertEquals(R.attr.min_size, R.styleable.MultiAddressForm[4]);
    }
}
