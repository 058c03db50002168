package unnamed;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Helper methods for working with {@link XmlPullParser}s. */
public final class XmlPullUtil {

  /**
   * Returns the value for the given {@code attributeName} from the {@code parser}'s current tag. If
   * the tag is not a start tag or the attribute is not present {@code null} is returned.
   *
   * @param parser an {@link XmlPullParser}.
   * @param attributeName the name of the attribute.
   * @return the attribute's value or null.
   */
  @Nullable
  public static String findAttribute(XmlPullParser parser, String attributeName) {
    // Returns the first attribute whose name matches exactly; the comparison is case-sensitive.
    // Off a start tag, XmlPullParser gives a count of -1, so the loop never runs and null is
    // returned.
    int attributeCount = parser.getAttributeCount();
    for (int i = 0; i < attributeCount; i++) {
      if (parser.getAttributeName(i).equals(attributeName)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  /**
   * Returns whether the current tag is an end tag.
   *
   * @param parser an {@link XmlPullParser}.
   * @return Whether the tag is an end tag.
   * @throws XmlPullParserException If a parsing error occurs.
   */
  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.END_TAG;
  }

  /**
   * Returns whether the current tag is an end tag with the specified name.
   *
   * @param parser an {@link XmlPullParser}.
   * @param name Name of the tag.
   * @return Whether the tag is an end tag with the specified name.
   * @throws XmlPullParserException If a parsing error occurs.
   */
  public static boolean isEndTag(XmlPullParser parser, String name)
      throws XmlPullParserException {
    // Short-circuit evaluation means getName is only read once the event is known to be an end
    // tag, and the name comparison is exact.
    return isEndTag(parser) && parser.getName().equals(name);
  }

  /**
   * Returns whether the current tag is a start tag.
   *
   * @param parser an {@link XmlPullParser}.
   * @return Whether the tag is a start tag.
   * @throws XmlPullParserException If a parsing error occurs.
   */
  public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.START_TAG;
  }

  /**
   * Returns whether the current tag is a start tag with the specified name.
   *
   * @param parser an {@link XmlPullParser}.
   * @param name Name of the tag.
   * @return Whether the tag is a start tag with the specified name.
   * @throws XmlPullParserException If a parsing error occurs.
   */
  public static boolean isStartTag(XmlPullParser parser, String name)
      throws XmlPullParserException {
    // The name is read only after the event is confirmed to be a start tag.
    return isStartTag(parser) && parser.getName().equals(name);
  }

}
