/*
 * Shared stateless parser that reads a JSON number as a float, multiplies it by scale and rounds
 * to the nearest Integer, so 2.4 at scale 2 gives 5.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerParser implements JsonValueParser<Integer> {
  public static final IntegerParser INSTANCE = new IntegerParser();

  private IntegerParser() {
  }

  @Override
  public Integer parse(JsonReader reader, float scale) throws IOException {
    return Math.round(JsonValueUtils.readFloat(reader) * scale);
  }
}
