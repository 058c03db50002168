/*
 * Reads one layer keyframe value from Lottie JSON, treating an object token as an animated value,
 * and wraps the result together with its composition.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class LayerParser {

  static LayerKeyframe parse(JsonReader reader, Composition composition)
      throws IOException {
    boolean isAeLayer = false;
    // an object here means the value is animated
    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
      isAeLayer = true;
    }
    Keyframe keyframe = KeyframeReader.parse(reader, composition, ScaleUtils.getScale(),LayerValueParser.INSTANCE, isAeLayer
        , false );
    return new LayerKeyframe(composition, keyframe);
  }

}
