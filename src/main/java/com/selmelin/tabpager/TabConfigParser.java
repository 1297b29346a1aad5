/*
 * Reads tab definitions from an XML resource into a list of TabItem objects in document order.
 * loadTabs walks every parse event and hands each start tag named tab to parseTab. parseTab copies
 * that tag's id, icon and title attributes into a new TabItem.
 */
package com.selmelin.tabpager;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.v4.content.ContextCompat;

import com.selmelin.util.XmlUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

class TabConfigParser{

    public static List<TabItem> loadTabs(Context context, int resid){
        XmlResourceParser parser = context.getResources().getXml(resid);
        List<TabItem> tabs = new ArrayList<TabItem>();

        try{
            // Moves past the start-of-document event so the loop begins at the first real event.
            parser.next();
            int eventType = parser.getEventType();

            while(eventType != XmlPullParser.END_DOCUMENT){
                if("tab".equals(parser.getName()) &&
                    eventType == XmlPullParser.START_TAG){
                    TabItem t = parseTab(context, parser);
                    if(t != null)
                        tabs.add(t);
                }

                eventType = parser.next();
            }
        }catch(Throwable ex){
            throw new RuntimeException();
        }finally{
            parser.close();
        }

        return tabs;
    }

    private static TabItem parseTab(Context context, XmlResourceParser parser){
        TabItem item = new TabItem();

        int attrCount = parser.getAttributeCount();

        for(int i = 0; i < attrCount; i++){
            // Attributes with other names are skipped, and if a name repeats, the later value
            // wins.
            switch(parser.getAttributeName(i)){
                case "id": item.id = parser.getIdAttributeResourceValue(i); break;
                case "icon":
                    // A value that is not a resource reference yields the default 0, which leaves
                    // icon null, and TabPager then draws nothing for that tab.
                    int resId = parser.getAttributeResourceValue(i, 0);
                    if(resId != 0)
                        item.icon = ContextCompat.getDrawable(context, resId);
                    break;
                case "title": item.title = XmlUtils.getString(parser, i); break;
            }
        }

        return item;
    }
}
