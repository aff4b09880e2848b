/*
 * Builds a message frame of header, module, type, code, message length and an optional protobuf
 * message, stored by position in FieldBundle and read back through named getters. The masked
 * constructors fill an omitted header and module from AppConfigHolder. The message constructor
 * derives the type from the shared MessageRegistry when none is given. toString renders the
 * numeric fields and, if present, the message.
 */
package app.classroom.monitor;

import app.config.AppConfigHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.GeneratedMessage;

/**
 * Fields: header, module, type, code, msg_len and an optional protobuf message.
 */
public final class MessagePack extends FieldBundle {

    public static final Companion Companion = new Companion(null);
    /**
     * Shared registry whose typeOf supplies a message's type when the caller gives none.
     */
    public static final MessageRegistry codec = new MessageRegistry();

    public MessagePack(int header, short module, Short type, GeneratedMessage msg, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 takes the header from the configured magic number, bit 2 the module from the
        // active mode, bit 4 clears the type and bit 8 the message; mask 3 keeps only type and msg
        // from the arguments.
        this((mask & 1) != 0 ? AppConfigHolder.getInstance().getMagicNumber() : header, (mask & 2) != 0 ? AppConfigHolder.getInstance().getModeActive() : module, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? null : msg);
    }

    public MessagePack(int header, short module, short type, int code, int msg_len, int mask, DefaultConstructorMarker marker) {
        // Same mask scheme, with bits 4, 8 and 16 zeroing type, code and msg_len.
        this((mask & 1) != 0 ? AppConfigHolder.getInstance().getMagicNumber() : header, (mask & 2) != 0 ? AppConfigHolder.getInstance().getModeActive() : module, (mask & 4) != 0 ? 0 : type, (mask & 8) != 0 ? 0 : code, (mask & 16) != 0 ? 0 : msg_len);
    }

    public MessagePack(int header, short module, short type, int code, int msg_len) {
        super(Integer.valueOf(header), Short.valueOf(module), Short.valueOf(type), Integer.valueOf(code), Integer.valueOf(msg_len), null);

    }

    public MessagePack(int header, short module, Short type, GeneratedMessage msg) {
        // Type comes from the argument when given, else from the registry for msg, else 0; code
        // and msg_len are always 0 on this path.
        super(Integer.valueOf(header), Short.valueOf(module), Short.valueOf(type != null ? type.shortValue() : msg != null ? codec.typeOf(msg).shortValue() : (short) 0), 0, 0, msg);
    }

    // The frame's fields under their own names: FieldBundle holds them in constructor order.
    public final Object getHeader() {
        return getFirst();
    }

    public final Object getModule() {
        return getSecond();
    }

    public final Object getType() {
        return getThird();
    }

    public final Object getCode() {
        return getFourth();
    }

    public final int getMsgLen() {
        return getTag();
    }

    public final Object getMsg() {
        return getPayload();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(super.toString());
        sb2.append("{\n");
        sb2.append("header=" + ((Number) getHeader()).intValue() + " module=" + ((Number) getModule()).intValue() + " type=" + ((Number) getType()).intValue() + " code=" + ((Number) getCode()).intValue() + " msgLen=" + getMsgLen() + '\n');
        // With a message, its text is wrapped in a msg block, so the output ends with two closing
        // braces instead of one.
        if (getMsg() == null) {
            sb2.append("}");
        } else {
            sb2.append("msg={\n");
            AbstractMessage msg_ = (GeneratedMessage) getMsg();
            sb2.append(msg_ != null ? msg_.toString() : null);
            sb2.append("}");
            sb2.append("}");
        }
        return sb2.toString();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
