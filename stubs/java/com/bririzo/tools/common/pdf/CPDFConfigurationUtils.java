// Stand-in for the PDF SDK tools kit's configuration loader (outside code, not in the tree): reads
// the JSON asset when the app ships one, else the defaults.
package com.bririzo.tools.common.pdf;

import android.content.Context;

import com.bririzo.tools.common.pdf.config.CPDFConfiguration;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class CPDFConfigurationUtils {
    public static CPDFConfiguration normalConfig(Context context, String assetName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8)) {
            CPDFConfiguration config = new Gson().fromJson(reader, CPDFConfiguration.class);
            if (config != null) {
                return config;
            }
        } catch (IOException | JsonParseException ignored) {
        }
        return new CPDFConfiguration();
    }
}
