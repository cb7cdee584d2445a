// Replacement for the unserved GsonFactory library (com.hjq.gson.factory): only the hook for
// reporting JSON values of an unexpected type, which the app installs at start-up. The app parses
// with its own Gson instances, so nothing here parses or calls the hook.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

public final class GsonFactory {

    private GsonFactory() {
    }

    public static void setJsonCallback(JsonCallback callback) {
    }

    public interface JsonCallback {
        void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
    }
}
