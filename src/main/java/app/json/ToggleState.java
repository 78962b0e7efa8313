/*
 * Converts the three ToggleState constants to and from JSON tag strings through a shared
 * serializer instance. Reading takes either a bare string or an object with the tag and recognises
 * "disabled" and "enabled"; anything else becomes OTHER and is written back as "other".
 */
package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import lombok.SneakyThrows;

public enum ToggleState {
    DISABLED,
    ENABLED,
    OTHER;

    /**
     * Public, unlike the nested serializers of AudiencePolicy and LinkVisibility, so code outside
     * this package can reach instance.
     */
    public static class ToggleStateSerializer extends com.dropbox.core.stone.UnionSerializer<ToggleState> {
        public static final ToggleStateSerializer instance = new ToggleStateSerializer();

        @SneakyThrows
        @Override
        public ToggleState deserialize(JsonParser parser) {
            String tag;
            // Marks the bare-string form, which needs no field skipping or end check afterward.
            boolean collapsed;
            // The tag comes either as a bare string or inside an object
            if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
                tag = getStringValue(parser);
                parser.nextToken();
                collapsed = true;
            } else {
                expectStartObject(parser);
                tag = readTag(parser);
                collapsed = false;
            }
            ToggleState value;
            // A null tag means the required tag is missing, so parsing stops with an error.
            if (tag == null) {
                throw new JsonParseException(parser, "Required field missing: .tag");
            } else {
                if ("disabled".equals(tag)) {
                    value = DISABLED;
                } else if ("enabled".equals(tag)) {
                    value = ENABLED;
                } else {
                    value = OTHER;
                }

                // In the object form, fields after the tag are skipped, e.g. {".tag": "enabled",
                // "y": 0} gives ENABLED.
                if (!collapsed) {
                    skipFields(parser);
                    expectEndObject(parser);
                }

                return value;
            }
        }

        @Override
        public void serialize(ToggleState value, JsonGenerator generator) throws java.io.IOException {
            switch (value) {
                case DISABLED:
                    generator.writeString("disabled");
                    break;
                case ENABLED:
                    generator.writeString("enabled");
                    break;
                case OTHER:
                default:
                    generator.writeString("other");
            }

        }
    }
}
