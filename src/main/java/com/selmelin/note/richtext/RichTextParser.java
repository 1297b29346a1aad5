/*
 * Turns an XML string into a list of rich elements in document order. Each p element becomes a
 * RichText with its text, and each img element becomes a RichImage with its src and alt
 * attributes; other tags are skipped. Empty input returns an empty list, and any failure is logged
 * and returns the elements read before it.
 */
package com.selmelin.note.richtext;

import android.text.TextUtils;

import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.selmelin.log.Logger;

public class RichTextParser {

    public static List<RichElement> parse(String xmlString) {
        // A mutable list, which setRichList needs since it may insert padding at both ends.
        List<RichElement> richList = new LinkedList<>();
        try {
            if (!TextUtils.isEmpty(xmlString)) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(xmlString));
                int eventType = parser.getEventType();
                String nodeName;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    nodeName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            Logger.debug("RichTextHelper", "start tag " + nodeName);
                            if ("p".equals(nodeName)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag, so the next() below moves past the p. A p with child
                                // elements makes it throw, which ends the parse.
                                String content = parser.nextText();
                                richList.add(new RichText(content));
                            } else if ("img".equals(nodeName)) {
                                // A missing attribute comes back as null.
                                String path = parser.getAttributeValue(null, "src");
                                String alt = parser.getAttributeValue(null, "alt");
                                RichImage richImage = new RichImage(path);
                                richImage.setAlt(alt);
                                richList.add(richImage);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = parser.next();
                }
            }
        } catch (Throwable tr) {
            Logger.errorWithMessage("RichTextHelper", "parse exception.", tr);
        }
        return richList;
    }
}
