/*
 * Converts the five LinkVisibility constants to and from JSON tag strings through one shared
 * UnionSerializer instance. Reading accepts either a bare string or an object holding the tag, and
 * maps four known tags to their constants; any other tag becomes OTHER. Writing emits the matching
 * lowercase tag, so an unknown tag that was read in is written back as "other".
 */
package app.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import lombok.SneakyThrows;

public enum LinkVisibility {
    DEFAULT_PUBLIC,
    DEFAULT_TEAM_ONLY,
    TEAM_ONLY,
    DEFAULT_NO_ONE,
    OTHER;

    static class LinkVisibilitySerializer extends com.dropbox.core.stone.UnionSerializer<LinkVisibility> {
        public static final LinkVisibilitySerializer instance = new LinkVisibilitySerializer();

        @SneakyThrows
        @Override
        public LinkVisibility deserialize(JsonParser parser) {
            String tag;
            // True only for the bare-string form, which has no fields to skip and no closing brace
            // to check.
            boolean collapsed;
            // The tag comes either as a bare string or inside an object
            if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
                tag = getStringValue(parser);
                // Steps past the consumed string so the parser ends up after this value.
                parser.nextToken();
                collapsed = true;
            } else {
                expectStartObject(parser);
                tag = readTag(parser);
                collapsed = false;
            }
            LinkVisibility value;
            if (tag == null) {
                // A null tag fails the parse instead of defaulting to OTHER.
                throw new JsonParseException(parser, "Required field missing: .tag");
            } else {
                if ("default_public".equals(tag)) {
                    value = DEFAULT_PUBLIC;
                } else if ("default_team_only".equals(tag)) {
                    value = DEFAULT_TEAM_ONLY;
                } else if ("team_only".equals(tag)) {
                    value = TEAM_ONLY;
                } else if ("default_no_one".equals(tag)) {
                    value = DEFAULT_NO_ONE;
                } else {
                    // For example "password" maps here; the exact text of an unknown tag is not
                    // kept.
                    value = OTHER;
                }

                // Fields beside the tag are ignored, so {".tag": "team_only", "x": 1} reads as
                // TEAM_ONLY.
                if (!collapsed) {
                    skipFields(parser);
                    expectEndObject(parser);
                }

                return value;
            }
        }

        @Override
        public void serialize(LinkVisibility value, JsonGenerator generator) throws java.io.IOException {
            // A null value makes this switch throw NullPointerException before any string is
            // written.
            switch (value) {
                case DEFAULT_PUBLIC:
                    generator.writeString("default_public");
                    break;
                case DEFAULT_TEAM_ONLY:
                    generator.writeString("default_team_only");
                    break;
                case TEAM_ONLY:
                    generator.writeString("team_only");
                    break;
                case DEFAULT_NO_ONE:
                    generator.writeString("default_no_one");
                    break;
                case OTHER:
                default:
                    generator.writeString("other");
            }

        }
    }
}
