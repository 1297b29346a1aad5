/*
 * Robolectric test of MenuXmlParser on menu XML written inline. menuContext makes a Context whose
 * Resources return one parser for any id, so inflate(0) reads the inline text. That parser is a
 * Proxy that answers XmlResourceParser calls from an XmlPullParser and its AttributeSet view. The
 * test then reads the parsed TitleMenuItems for id, icon, title, bar placement and visibility.
 */
package com.selmelin.ui;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuXmlParserTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** A context whose getXml returns the given menu items, references written as "@id" like compiled XML. */
    private static Context menuContext(String items) throws Exception {
        // The text is parsed once, and getXml hands back this same parser on every call, so it
        // serves only one inflate.
        final XmlPullParser pull = Xml.newPullParser();
        pull.setInput(new StringReader("<menu xmlns:android=\"http://schemas.android.com/apk/res/android\">"
                + items + "</menu>"));
        final AttributeSet attrs = Xml.asAttributeSet(pull);
        final XmlResourceParser xml = (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) -> {
                    // Compiled menus store references as resource ids, so "@" followed by a number
                    // becomes that integer. For example, "@" + R.id.action_edit gives back
                    // R.id.action_edit. Any other value returns the caller's default, args[1].
                    if (method.getName().equals("getAttributeResourceValue")) {
                        String value = pull.getAttributeValue((int) args[0]);
                        return value.startsWith("@") ? Integer.valueOf(value.substring(1)) : args[1];
                    }
                    try {
                        // Other calls go to the XmlPullParser method with the same name and
                        // parameter types.
                        return XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(pull, args);
                    } catch (NoSuchMethodException e) {
                        // For methods XmlPullParser lacks, close does nothing and the rest go to
                        // the AttributeSet view of the same parser.
                        return method.getName().equals("close") ? null : method.invoke(attrs, args);
                    }
                });
        Application app = RuntimeEnvironment.getApplication();
        final Resources base = app.getResources();
        // Built on the application's assets, metrics and configuration, so other lookups, such as
        // the icon and title strings, still resolve.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                return xml;
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void readsIdIconTitleVisibleAndOrder() throws Exception {
        // The first item uses only references; the second has a literal title, order 1 and is
        // hidden; the third has order 2.
        MenuXmlParser parser = new MenuXmlParser(menuContext(
                "<item android:id=\"@" + R.id.action_edit + "\" android:icon=\"@" + R.drawable.ic_edit
                        + "\" android:title=\"@" + R.string.note_edit + "\"/>"
                        + "<item android:title=\"Plain\" android:orderInCategory=\"1\" android:visible=\"false\"/>"
                        + "<item android:orderInCategory=\"2\" android:visible=\"true\"/>"));
        parser.inflate(0);
        List<TitleMenuItem> items = parser.getMenuItems();
        assertEquals(3, items.size());

        TitleMenuItem first = items.get(0);
        assertEquals(R.id.action_edit, first.id);
        assertNotNull(first.icon);
        assertEquals("Edit", first.title);
        // An item without orderInCategory still goes on the bar.
        assertTrue(first.showOnBar && first.visible);

        TitleMenuItem second = items.get(1);
        // No icon attribute gives null, and a literal title is kept as written.
        assertNull(second.icon);
        assertEquals("Plain", second.title);
        assertTrue(second.showOnBar);
        assertFalse(second.visible);

        // Order 1 is on the bar but order 2 is not.
        assertFalse(items.get(2).showOnBar);
        assertTrue(items.get(2).visible);
    }
}
