/*
 * Reads a menu XML resource into TitleMenuItem objects, one per item start tag, copying the id,
 * icon, visible, title and orderInCategory attributes. Items are appended to a list created once
 * in the constructor, so each inflate call adds to what earlier calls parsed. getMenuItems returns
 * that same list.
 */
package com.selmelin.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.selmelin.util.XmlUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class MenuXmlParser {
    private Context context;
    private List<TitleMenuItem> menuItems;

    public MenuXmlParser(Context context) {
        this.context = context;
        this.menuItems = new ArrayList<>();
    }

    public void inflate(int menuResId) {
        Resources resources = context.getResources();
        XmlResourceParser xml = resources.getXml(menuResId);
        try {
            int eventType;
            do {
                // next() runs before the checks, so each pass looks at the event just reached, and
                // the loop stops once END_DOCUMENT is seen.
                eventType = xml.next();
                String tagName = xml.getName();
                if ("item".equals(tagName) && eventType == XmlPullParser.START_TAG) {
                    TitleMenuItem item = parseItem(xml);
                    menuItems.add(item);
                }
            } while (eventType != XmlPullParser.END_DOCUMENT);
        } catch (Throwable throwable) {
            // keep the items parsed so far
        } finally {
            xml.close();
        }
    }

    private TitleMenuItem parseItem(XmlResourceParser xml) {
        TitleMenuItem item = new TitleMenuItem();
        int attrCount = xml.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            String attrName = xml.getAttributeName(i);
            switch (attrName) {
                case "id":
                    // A value that isn't a resource reference falls back to -1.
                    item.id = xml.getAttributeResourceValue(i, -1);
                    break;
                case "icon":
                    item.icon = XmlUtils.getDrawable(xml, i);
                    break;
                case "visible":
                    // Defaults to true when the value isn't a boolean.
                    item.visible = xml.getAttributeBooleanValue(i, true);
                    break;
                case "title":
                    item.title = XmlUtils.getString(xml, i);
                    break;
                case "orderInCategory":
                    // orderInCategory="1" sets showOnBar true. Any other value, or one that isn't
                    // an int, sets it false. Without the attribute the constructor's true stays.
                    item.showOnBar = TitleMenuItem.showOnBarOrder == xml.getAttributeIntValue(i, TitleMenuItem.defaultOrder);
                    break;
                default:
                    break;
            }
        }
        return item;
    }

    /**
     * Returns the live list, not a copy.
     */
    protected List<TitleMenuItem> getMenuItems() {
        return menuItems;
    }
}
