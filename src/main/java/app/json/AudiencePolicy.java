/*
 * Converts the three AudiencePolicy constants to and from JSON tag strings through one shared
 * UnionSerializer instance. Reading accepts either a bare string or an object carrying the tag,
 * and any unrecognised tag becomes OTHER, so writing it back yields "other" rather than the
 * original text.
 */
package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import lombok.SneakyThrows;

public enum AudiencePolicy {
    MEMBERS,
    ANYONE,
    OTHER;

    static class AudiencePolicySerializer extends com.dropbox.core.stone.UnionSerializer<AudiencePolicy> {
        public static final AudiencePolicySerializer instance = new AudiencePolicySerializer();

        @SneakyThrows
        @Override
        public AudiencePolicy deserialize(JsonParser parser) {
            String tag;
            // Set only for the bare-string form, so only the object form has its leftover fields
            // skipped and its end checked.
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
            AudiencePolicy value;
            // A missing tag fails the parse instead of falling back to OTHER.
            if (tag == null) {
                throw new JsonParseException(parser, "Required field missing: .tag");
            } else {
                if ("members".equals(tag)) {
                    value = MEMBERS;
                } else if ("anyone".equals(tag)) {
                    value = ANYONE;
                } else {
                    // For example "owner" maps here rather than failing.
                    value = OTHER;
                }

                // Extra fields beside the tag are ignored, so {".tag": "anyone", "x": 1} still
                // reads as ANYONE.
                if (!collapsed) {
                    skipFields(parser);
                    expectEndObject(parser);
                }

                return value;
            }
        }

        @Override
        public void serialize(AudiencePolicy value, JsonGenerator generator) throws java.io.IOException {
            switch (value) {
                case MEMBERS:
                    generator.writeString("members");
                    break;
                case ANYONE:
                    generator.writeString("anyone");
                    break;
                case OTHER:
                default:
                    generator.writeString("other");
            }

        }
    }
}
