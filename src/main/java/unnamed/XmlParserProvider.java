/*
 * One shared instance hands out XML pull parsers.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

/** Hands out XML pull parsers. */
public class XmlParserProvider {
    private static final XmlParserProvider INSTANCE = new XmlParserProvider();

    public static XmlParserProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Each call returns a new parser from android.util.Xml, so callers never share parser state.
     */
    public XmlPullParser newPullParser() {
        return Xml.newPullParser();
    }
}
