package engine.options;

import e1.v_2;

import java.io.IOException;

/**
 * canDecode lets a caller test the data before calling decode.
 */
public interface ResourceDecoder {
    /**
     * True if the data provided is readable by the decoder.
     *
     * @return true if it is, false if it is not.
     */
    boolean canDecode(Object data, Options options) throws IOException;

    v_2 decode(Object data, int width, int height, Options options) throws IOException;
}
