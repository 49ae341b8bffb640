/*
 * Base class for block codecs that keep all working state for one pass in a Context2 instead of in
 * the codec, whose instance fields are all final. Subclasses implement the streaming encode and
 * decode methods, which write into the context buffer after ensureBufferSize. The public byte[]
 * methods build a fresh context and make a full-length call followed by a second call with length
 * -1. They then copy the buffered output out with readResults. The constructor fixes line
 * chunking, and getEncodedLength predicts output size from the block sizes and line separators.
 */
package com.za.codec.basen;

import java.util.Arrays;

public abstract class BaseNCodec {

  /**
   * Mutable state for one streaming pass: buffer holds output, pos is the next write index,
   * readPos the next read index, and the bit work areas and modulus carry partial blocks between
   * calls.
   */
  static class Context2 {

    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " + "modulus=%s, pos=%s, readPos=%s]", getClass().getSimpleName(), Arrays.toString(buffer), Integer.valueOf(currentLinePos), Boolean.valueOf(eof), Integer.valueOf(ibitWorkArea), Long.valueOf(lbitWorkArea), Integer.valueOf(modulus), Integer.valueOf(pos), Integer.valueOf(readPos));
    }

    boolean eof;
    int ibitWorkArea;
    long lbitWorkArea;
    int modulus;
    byte[] buffer;
    int pos;
    int readPos;
    int currentLinePos;
  }

  private final int unencodedBlockSize;
  private final int encodedBlockSize;
  protected final int lineLength;
  private final int lineSeparatorLength;

	protected BaseNCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
		this.unencodedBlockSize = unencodedBlockSize;
    this.encodedBlockSize = encodedBlockSize;

    boolean useChunking = lineLength > 0 && lineSeparatorLength > 0;
    // Chunking needs both lengths positive, else 0 turns it off; the line length is rounded down
    // to whole encoded blocks, e.g. 77 with block size 4 gives 76, and 10 with block size 8 gives
    // 8.
    this.lineLength = useChunking ? lineLength / encodedBlockSize * encodedBlockSize : 0;
    this.lineSeparatorLength = lineSeparatorLength;
	}

  protected int getDefaultBufferSize() {
    return 8192;
  }

  /**
   * The first call allocates the default size and resets both positions; later calls double the
   * array and copy all of it, so pos and readPos stay valid.
   */
  private byte[] resizeBuffer(Context2 context) {
    if (context.buffer == null) {
      context.buffer = new byte[getDefaultBufferSize()];
      context.pos = 0;
      context.readPos = 0;
    } else {
      byte b[] = new byte[context.buffer.length * 2];
      System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
      context.buffer = b;
    }
    return context.buffer;
  }

  /**
   * Makes one resize at most per call, either the first allocation or a single doubling.
   */
  protected byte[] ensureBufferSize(int size, Context2 context) {
    if (context.buffer == null || context.buffer.length < context.pos + size) {
      return resizeBuffer(context);
    }
    return context.buffer;
  }

  int available(Context2 context) {
    return context.buffer != null ? context.pos - context.readPos : 0;
  }

  /**
   * Copies up to bAvail unread bytes and advances readPos. Once everything is read the buffer is
   * dropped, so the next ensureBufferSize allocates fresh with both positions at zero. With no
   * buffer it returns -1 if eof is set, else 0.
   */
  int readResults(byte[] b, int bPos, int bAvail, Context2 context) {
    if (context.buffer != null) {
      int len = Math.min(available(context), bAvail);
      System.arraycopy(context.buffer, context.readPos, b, bPos, len);
      context.readPos += len;
      if (context.readPos >= context.pos) {
        context.buffer = null;
      }
      return len;
    }
    return context.eof ? -1 : 0;
  }

  abstract void encode(byte[] input, int inPos, int inAvail, Context2 context);
  abstract void decode(byte[] input, int inPos, int inAvail, Context2 context);
  protected abstract boolean isInAlphabet(byte octet);

  public byte[] decode(byte[] pArray) {
    // Null or empty input is returned as is, not copied.
    byte[] result = pArray;
    if (pArray != null && pArray.length != 0) {
      Context2 context = new Context2();
      this.encode(pArray, 0, pArray.length, context);
      this.encode(pArray, 0, -1, context);
      // Sized to the unread bytes, so one readResults call drains the context.
      result = new byte[context.pos - context.readPos];
      this.readResults(result, 0, result.length, context);
    }
    return result;
  }

  public byte[] encode(byte[] pArray) {
    byte[] result = pArray;
    if (pArray != null && pArray.length != 0) {
      Context2 context = new Context2();
      this.decode(pArray, 0, pArray.length, context);
      this.decode(pArray, 0, -1, context);
      // Sized from pos alone; the context is new, so nothing has been read from it yet.
      result = new byte[context.pos];
      this.readResults(result, 0, result.length, context);
    }
    return result;
  }

  protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
    if (arrayOctet == null) {
      return false;
    }
    for (byte element : arrayOctet) {
      // 61 is the ASCII code of '=', the same byte as PAD.
      if (61 == element || isInAlphabet(element)) {
        return true;
      }
    }
    return false;
  }

  public long getEncodedLength(byte[] pArray) {
    // Rounds the input up to whole blocks: 10 bytes with blocks of 3 in and 4 out gives
    // ceil(10/3)=4 blocks, 16 bytes.
    long len = (long) ((pArray.length + unencodedBlockSize - 1) / unencodedBlockSize) * encodedBlockSize;
    if (lineLength > 0) {
      // Adds one separator per started line: 16 bytes with line length 76 and separator 2 gives
      // (16+75)/76=1 line, 18 bytes in all.
      len += (len + lineLength - 1) / lineLength * lineSeparatorLength;
    }
    return len;
  }
  protected final byte PAD = (byte) '=';
}
