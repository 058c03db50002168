package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.List;
import java.util.Map;

/** Interface for factories of arrays of {@link Extractor}s. */
public interface ExtractorsFactory {

  /** An empty factory that returns an empty array of extractors. */
  ExtractorsFactory EMPTY_FACTORY = () -> createEmptyExtractors();

  /** Returns an array of new {@link Extractor} instances. */
  Extractor[] createExtractors();

  /**
   * Returns an array of new {@link Extractor} instances. The default implementation ignores
   * {@code uri} and {@code responseHeaders} and delegates to {@link #createExtractors()}.
   *
   * @param uri The URI of the media to extract.
   * @param responseHeaders The headers returned by the HTTP response.
   */
  default Extractor[] getExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // Factories that do not choose extractors by URI or headers only need to implement
    // createExtractors; this default drops both arguments.
    return createExtractors();
  }

  /**
   * Every call allocates a new zero-length array, so EMPTY_FACTORY never hands out a shared array
   * instance.
   */
  private static Extractor[] createEmptyExtractors() {
    return new Extractor[0];
  }
}
