/*
 * Encodes bytes to standard Base64 with '=' padding and no line breaks, and decodes it back, using
 * a 64-symbol alphabet plus '=' for encoding and a 256-entry reverse table for decoding.
 */
package com.umeng.socialize.e.codec;

/**
 * RFC 2045 suggests a maximum line length of 76 characters in a BASE64 encoded
 * line. In order to print aesthetically airtight columns lines are not
 * terminated by a carriage return new line pair.
 * 
 */
public final class Base642 {
	private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
		.toCharArray();
	private static byte[] decodeTable = new byte[0x100];

	static {
		for (int i = 0; i < decodeTable.length; i++) {
			// 0xFF is -1 as a signed byte and marks every character outside the alphabet, '='
			// included, so decode skips it.
			decodeTable[i] = (byte) 0xFF;
		}

		for (int i = 'A'; i <= 'Z'; i++) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for ( int i = 'a'; i <= 'z'; i++) {
			decodeTable[i] = (byte) (26 + i - 'a');
		}
		for ( int i = '0'; i <= '9'; i++) {
			decodeTable[i] = (byte) (52 + i - '0');
		}

		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}
	
	/**
	 * 编码
	 * @param raw
	 * @return
	 */
	public static byte[] encode(byte[] raw) {
		// Each 3 input bytes, or a partial tail, give 4 output chars; e.g. 4 bytes give
		// ((4+2)/3)*4 = 8.
		byte[] encoded = new byte[((raw.length + 2) / 3) * 4];
		int inIndex = 0, outIndex = 0;

		while (inIndex < raw.length) {
			boolean hasSecond = inIndex + 1 < raw.length;
			boolean hasThird = inIndex + 2 < raw.length;
			int bits = (raw[inIndex] & 0xff) << 8;
			bits |= hasSecond ? (raw[inIndex + 1] & 0xff) : 0;
			bits <<= 8;
			bits |= hasThird ? (raw[inIndex + 2] & 0xff) : 0;

			// Index 64 is '='; for a tail of one byte, both of the last two chars become padding.
			encoded[outIndex + 3] = (byte) alphabet[hasThird ? bits & 0x3f
				: 64];
			bits >>= 6;
			encoded[outIndex + 2] = (byte) alphabet[hasSecond ? bits & 0x3f : 64];
			bits >>= 6;
			encoded[outIndex + 1] = (byte) alphabet[bits & 0x3f];
			bits >>= 6;
			encoded[outIndex + 0] = (byte) alphabet[bits & 0x3f];

			inIndex += 3;
			outIndex += 4;
		}
		return encoded;
	}
	
	/**
	 * 解码
	 * @param encoded 经base64加密过的数据
	 * @return 原始数据
	 */
	public static byte[] decode(byte[] encoded) {
		// Upper bound of 3 bytes per 4 chars, minus one per trailing '='; e.g. 8 chars ending in
		// '==' give 6 - 2 = 4 bytes.
		int decodedLength = ((encoded.length + 3) / 4) * 3;
		if( encoded.length>0 && encoded[encoded.length-1] == '='){
			decodedLength--;
		}
		if( encoded.length>1 && encoded[encoded.length-2] == '='){
			decodedLength--;
		}
		byte[] decoded = new byte[decodedLength];

		int inIndex=0, outIndex=0;
		int workingBuffer = 0, bitsInBuffer = 0;

		for(;inIndex<encoded.length; inIndex++ ) {
			int  currentByte = encoded[inIndex] & 0xff;

			int sixBits = decodeTable[currentByte];
			if ( sixBits >= 0 ) {
				workingBuffer <<= 6;
				workingBuffer |= sixBits;
				bitsInBuffer += 6;
				// A byte is emitted once 8 bits are buffered; the leftover low bits stay for the
				// next symbol.
				if (bitsInBuffer >= 8) {
					bitsInBuffer -= 8;
					decoded[outIndex++] = (byte) ((workingBuffer >> bitsInBuffer) & 0xff);
				}
			}
		}

		if (outIndex != decoded.length) {
			throw new RuntimeException("miscalculated data length!");
		}

		return decoded;
	}
}
