/*
 * Collects unrelated static helpers that mostly work alone, plus a few chains. isKnownChunkType
 * and the compatibleBrands table support parseMp4Atoms. detectPlistFormat and readFully feed
 * parsePropertyList. allocateArrays sets up the parallel hash and key arrays that
 * indexOfKeyWithHash searches. mergeRouteInto relies on updateRouteFields, and the decoder
 * factories all pass through t3.o_2.a. Shared state is limited to the public static fields, which
 * are created once when the class loads.
 */
package app.util;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;

import com.google.android.material.R;

import app.ads.cb2;
import app.ads.h22;
import app.ads.i62;
import app.ads.if0;
import app.ads.ld0;
import app.ads.lx;
import app.ads.m72;
import app.ads.n5_2;
import app.ads.o7_2;
import app.ads.ps1;
import app.ads.r72;
import app.ads.t2_2;
import app.ads.t62;
import app.ads.t72;
import app.ads.tc2;
import app.ads.v70;
import app.ads.x72;
import app.ads.z1_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import pf.h1;
import pf.j1_2;
import pf.l0_2;
import pf.v0_2;
import pf.v_2;

import ra.ra_2;

import t1.a0_2;
import t1.z_2;

import t3.c0_2;

import w8.f0_2;

import xa.d2_2;
import xa.e2_2;

import app.device.Capabilities;
import app.device.Device;
import app.device.ExtendedInfo;
import app.device.Route;

/**
 * Serves both as a holder of static helpers and as an x8.l_2 whose a() method returns
 * ra_2.w.a().i(); three separate instances are kept in static fields.
 */
public final class AppUtils implements x8.l_2 {

    /**
     * Styleable attributes of the coordinator layout.
     */
    public static final int[] coordinatorAttrs = {R.attr.keylines, R.attr.statusBarBackground};
    /**
     * Layout parameter attributes of the coordinator layout's children.
     */
    public static final int[] childLayoutAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    /**
     * File type brands that are accepted when sniffing an MP4 container.
     */
    public static final int[] compatibleBrands = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
            862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
            1297305174, 1684175153, 1769172332, 1885955686};

    public static final ld0 primaryLdHolder = new ld0(1);
    public static final if0 secondaryIfHolder = new if0(1);
    /**
     * Declared volatile, so a replacement assigned on one thread is visible to readers on other
     * threads without locking.
     */
    public static volatile f0_2 defaultHolder = new f0_2(null, 13);

    public static final AppUtils primaryInstance = new AppUtils();
    public static final AppUtils secondaryInstance = new AppUtils();
    public static final v70 undefinedMarker = new v70("UNDEFINED", 1);
    public static final v70 reusableClaimedMarker = new v70("REUSABLE_CLAIMED", 1);
    
    public static final AppUtils tertiaryInstance = new AppUtils();

    /**
     * Passes the key data to the same t62.b object that parseKeysetHandle uses; the result must be
     * an m72, otherwise the cast throws ClassCastException.
     */
    public static byte[] extractKeyBytes(h22 keyData) throws GeneralSecurityException {
        return ((m72) t62.b.d(keyData)).b.l();
    }

    /**
     * Signals a null argument with IllegalArgumentException carrying the caller's message, not
     * with NullPointerException.
     */
    public static void requireNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Replaces v and w with fresh arrays of the same capacity, discarding earlier contents;
     * indexOfKeyWithHash binary-searches v and reads the key at the same index of w, so the two
     * arrays must stay parallel.
     */
    public static final void allocateArrays(u.b_2 collection, int capacity) {
        runtime.KotlinIntrinsics.checkNotNullParameter(collection, "<this>");
        collection.v = new int[capacity];
        collection.w = new Object[capacity];
    }

    /**
     * Walks top-level MP4 atoms, and the children of "moov", within a bounded window to decide
     * whether the input is an acceptable MP4. It returns null when a known brand or "mdat" was
     * seen and fragmentation matches checkStreaming. It returns n5_2 for a malformed atom, o7_2
     * with the brands read when "ftyp" names no known brand, ci.a_2.w when no good type was found,
     * and an ed.g_2 value on a fragmentation mismatch.
     */
    public static t2_2 parseMp4Atoms(z1_2 input, boolean checkStreaming, boolean checkCompressed) {
        long inputLength = input.i();
        // Caps the search at 4096 bytes, and also uses 4096 when the length is unknown (-1); a
        // 1000-byte input is searched over its 1000 bytes only.
        long searchLength = inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L;
        ps1 buffer = new ps1(64);
        int bytesToSearch = (int) searchLength;
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                buffer.g(8);
                // If the 8-byte header can't be read, control leaves the inner block and the
                // search ends as not fragmented.
                if (input.N(buffer.a, 0, 8, true)) {
                    long atomSize = buffer.F();
                    int atomType = buffer.s();
                    int headerSize = 16;
                    // A size of 1 means the real size is 64 bits wide, so the header grows to 16
                    // bytes.
                    if (atomSize == 1L) {
                        // A 64-bit size follows the atom type.
                        input.P(buffer.a, 8, 8);
                        buffer.i(16);
                        atomSize = buffer.E();
                    } else {
                        if (atomSize == 0L) {
                            // The atom extends to the end of the input.
                            long endPosition = input.i();
                            // When the end is unknown the size stays 0, and the check below
                            // rejects it: 0 is less than the 8-byte header, so n5_2 is returned.
                            if (endPosition != -1L) {
                                // The 8 added back accounts for the header bytes that count toward
                                // the atom's size but lie before the current position.
                                atomSize = endPosition - input.d() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // An atom can't be smaller than its own header; for example, a stated size of
                    // 4 with an 8-byte header is malformed.
                    if (atomSize < headerLength) {
                        return new n5_2();
                    }
                    bytesSearched += headerSize;
                    // "moov": search its children as well
                    if (atomType == 1836019574) {
                        // Only the header was consumed, so the loop continues into the children
                        // while the window grows by the atom's size, capped at the input length.
                        // For example, a window of 4096 with a 10000-byte "moov" in an 8000-byte
                        // input becomes 14096 and is then capped to 8000.
                        bytesToSearch += (int) atomSize;
                        if (inputLength != -1L && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        continue;
                    }
                    // "moof"
                    if (atomType != 1836019558) {
                        // "mvex"
                        if (atomType == 1836475768) {
                            isFragmented = true;
                            break;
                        }
                        // "mdat"
                        foundGoodFileType |= atomType == 1835295092;
                        // An atom whose payload would run past the window ends the search as not
                        // fragmented, without reading it.
                        if (bytesSearched + atomSize - headerLength >= bytesToSearch) {
                            isFragmented = false;
                            break;
                        }
                        // Casting to int assumes the payload fits in 32 bits.
                        int payloadSize = (int) (atomSize - headerLength);
                        bytesSearched += payloadSize;
                        // "ftyp": check the major and compatible brands
                        if (atomType == 1718909296) {
                            // Fewer than 8 payload bytes can't hold both the major brand and the
                            // four bytes skipped after it.
                            if (payloadSize < 8) {
                                return new n5_2();
                            }
                            buffer.g(payloadSize);
                            input.P(buffer.a, 0, payloadSize);
                            foundGoodFileType = isKnownChunkType(buffer.s(), checkCompressed) | foundGoodFileType;
                            // Skips the four bytes that follow the major brand, so that only
                            // compatible brands remain.
                            buffer.k(4);
                            // Each remaining 4 bytes is one brand; for example, a 24-byte payload
                            // leaves 16 bytes after the first 8, giving 4 brands.
                            int brandCount = (buffer.c - buffer.b) / 4;
                            int[] brands;
                            // The brand list is read only when the major brand didn't match.
                            // Reading stops at the first known brand, so the full list reaches
                            // o7_2 only when none of the brands is known.
                            if (!foundGoodFileType && brandCount > 0) {
                                brands = new int[brandCount];
                                for (int index = 0; index < brandCount; index++) {
                                    if (isKnownChunkType(brands[index] = buffer.s(), checkCompressed)) {
                                        foundGoodFileType = true;
                                        break;
                                    }
                                }
                            } else {
                                brands = null;
                            }
                            if (!foundGoodFileType) {
                                return new o7_2(brands);
                            }
                        } else if (payloadSize != 0) {
                            // Other atoms have their payload skipped, so the next loop iteration
                            // starts at the following header.
                            input.t(payloadSize);
                        }
                        continue;
                    }
                    // A "moof" atom marks the file as fragmented, in the same way "mvex" does.
                    isFragmented = true;
                    break;
                }
            }
            isFragmented = false;
            break;
        }
        // This also applies when a fragment atom ends the search before any "ftyp" or "mdat" was
        // seen.
        if (!foundGoodFileType) {
            return ci.a_2.w;
        }
        // A result is returned only when the fragmentation found differs from what checkStreaming
        // asks for.
        if (checkStreaming != isFragmented) {
            return isFragmented ? ed.g_2.w : ed.g_2.x;
        }
        return null;
    }

    /**
     * Returns 0 for XML, 1 for binary, 2 for ASCII, 10 for blank and 11 for unknown data.
     */
    public static int detectPlistFormat(InputStream inputStream, int offset) throws IOException {
        // Looks at no more than 1024 bytes past the offset for the first byte that isn't
        // whitespace.
        int readLimit = offset + 1024;
        if (inputStream.markSupported()) {
            // Marking lets the stream be rewound, so the caller can parse from where it began.
            inputStream.mark(readLimit);
        }
        inputStream.skip(offset);
        int format = 0;
        boolean inByteOrderMark = false;
        // The offset becomes a 1-based count of bytes read, and the byte-order-mark test compares
        // against positions 1 to 3. That test therefore only applies when the initial offset is 0.
        while (++offset <= readLimit) {
            int read = inputStream.read();
            // The flag stays true only while bytes 1, 2 and 3 match in sequence; a mismatch at any
            // position clears it for good.
            inByteOrderMark = offset <= 3 && (offset == 1 && read == 239
                    || inByteOrderMark && (offset == 2 && read == 187 || offset == 3 && read == 191));
            // Space, tab, CR, LF, form feed and byte-order-mark bytes are skipped before the first
            // meaningful byte.
            if (read != -1 && (read == 32 || read == 9 || read == 13 || read == 10 || read == 12 || inByteOrderMark)) {
                continue;
            }
            if (read == -1) {
                return 10;
            }
            // The first meaningful byte is combined with up to 7 more bytes to form the prefix
            // that is tested below.
            byte[] magicBytes = new byte[8];
            magicBytes[0] = (byte) read;
            int count = inputStream.read(magicBytes, 1, 7);
            String trim = new String(magicBytes, 0, count).trim();
            if (trim.length() == 0) {
                format = 10;
            } else if (trim.startsWith("bplist")) {
                format = 1;
            } else if (trim.startsWith("(") || trim.startsWith("{") || trim.startsWith("/")) {
                format = 2;
            } else if (!trim.startsWith("<")) {
                format = 11;
            }
            if (inputStream.markSupported()) {
                inputStream.reset();
            }
            return format;
        }
        // If all 1024 bytes were whitespace, the stream rewinds to the mark and the method
        // recurses from the old limit. Starting at offset 0, the second call skips 1024 bytes and
        // scans up to 2048.
        inputStream.reset();
        return detectPlistFormat(inputStream, readLimit);
    }

    /**
     * Finds the slot whose hash in v (sorted ascending, first x entries) equals hash and whose key
     * in w equals key. Otherwise it returns a negative value encoding where the key would be
     * inserted.
     */
    public static final int indexOfKeyWithHash(u.b_2 collection, Object key, int hash) {
        int size = collection.x;
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            // An index past the arrays means x changed under the search, which is reported as
            // ConcurrentModificationException.
            index = java.util.Arrays.binarySearch(collection.v, 0, collection.x, hash);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A miss from binarySearch is already encoded as minus the insertion point minus one, so
        // it is returned unchanged.
        if (index < 0) {
            return index;
        }
        if (Objects.equals(key, collection.w[index])) {
            return index;
        }
        // Equal hashes form a contiguous run, so the key is searched forward and then backward
        // from the hit.
        int end = index + 1;
        while (end < size && collection.v[end] == hash) {
            if (Objects.equals(key, collection.w[end])) {
                return end;
            }
            end++;
        }
        for (int before = index - 1; before >= 0 && collection.v[before] == hash; before--) {
            if (Objects.equals(key, collection.w[before])) {
                return before;
            }
        }
        // ~end points just past the run of equal hashes. For example, with v = [3, 5, 5, 7] and no
        // matching key under hash 5, end reaches 3 and the result is -4.
        return ~end;
    }

    /**
     * Keeps the keys whose t1.e_2 value has both b and c false, then keeps those for which onOff
     * returns true. A null value or a null b fails checkNotNull, and keys must be Strings.
     */
    public static final List filterKeysByPredicate(Map map, ff.l_2 onOff) {
        runtime.KotlinIntrinsics.checkNotNullParameter(map, "<this>");
        // LinkedHashMap keeps the source map's iteration order, so the returned list follows it.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            t1.e_2 value = (t1.e_2) entry.getValue();
            Boolean flag;
            if (value != null) {
                flag = value.b;
            } else {
                flag = null;
            }
            runtime.KotlinIntrinsics.checkNotNull(flag);
            if (!flag.booleanValue() && !value.c) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList<>();
        for (Object next : linkedHashMap.keySet()) {
            if ((Boolean) onOff.d((String) next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Runs the block on a fresh a0_2 builder, then copies its settings into the z_2.a_2 options
     * that produce the result.
     */
    public static final z_2 buildRequestConfig(ff.l_2 block) {
        a0_2 builder = new a0_2();
        block.d(builder);
        z_2.a_2 optionsBuilder = builder.a;
        optionsBuilder.a = builder.b;
        optionsBuilder.b = builder.c;
        String name = builder.e;
        // A non-null builder.e takes precedence over builder.d. It sets c to -1 and e to false,
        // while only the f flag is carried over.
        if (name != null) {
            boolean flag = builder.f;
            optionsBuilder.d = name;
            optionsBuilder.c = -1;
            optionsBuilder.e = false;
            optionsBuilder.f = flag;
        } else {
            optionsBuilder.b(builder.d, false, builder.f);
        }
        return optionsBuilder.a();
    }

    /**
     * Returns null for blank input, a parsed value for XML, binary and ASCII lists, and throws
     * q6.l_2 for data of unknown format.
     */
    public static q6.i_2 parsePropertyList(byte[] data) throws IOException, ParseException, ParserConfigurationException, SAXException, q6.l_2 {
        InputStream stream = new ByteArrayInputStream(data);
        // detectPlistFormat relies on mark and reset to leave the stream at its start for the
        // parsers below.
        if (!stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        q6.i_2 result;
        int format = detectPlistFormat(stream, 0);
        if (format == 0) {
            DocumentBuilder newDocumentBuilder = q6.n_2.a.newDocumentBuilder();
            newDocumentBuilder.setEntityResolver(new q6.n_2.a_2());
            Document parse = newDocumentBuilder.parse(stream);
            DocumentType doctype = parse.getDoctype();
            // The document is accepted when either its doctype or, if it has none, its root
            // element is named plist.
            if (doctype != null) {
                if (!doctype.getName().equals("plist")) {
                    throw new UnsupportedOperationException("The given XML document is not a property list.");
                }
            } else if (!parse.getDocumentElement().getNodeName().equals("plist")) {
                throw new UnsupportedOperationException("The given XML document is not a property list.");
            }
            if (parse.getDocumentElement().getNodeName().equals("plist")) {
                // The list q6.n_2.a builds from the root's children must hold exactly one node,
                // which becomes the result.
                List<Node> children = q6.n_2.a(parse.getDocumentElement().getChildNodes());
                if (children.isEmpty()) {
                    throw new q6.l_2("The given XML property list has no root element!");
                } else if (children.size() == 1) {
                    result = q6.n_2.c(children.get(0));
                } else {
                    throw new q6.l_2("The given XML property list has more than one root element!");
                }
            } else {
                // This branch is reached when the doctype says plist but the root element has
                // another name, and parses the root element itself.
                result = q6.n_2.c(parse.getDocumentElement());
            }
        } else if (format == 1) {
            byte[] bytes = readFully(stream);
            q6.b_2 parser = new q6.b_2();
            parser.c = bytes;
            // The first 8 bytes are "bplist" followed by two version digits; for "bplist00", a and
            // b both become 0.
            String magic = new String(q6.b_2.a(bytes, 0, 8));
            if (!magic.startsWith("bplist")) {
                throw new IllegalArgumentException(com.connectsdk.service.airplay.auth.crypt.a_2.b("The given data is no binary property list. Wrong magic bytes: ", magic));
            }
            parser.a = magic.charAt(6) - '0';
            parser.b = magic.charAt(7) - '0';
            // Only major version 0 is accepted.
            if (parser.a > 0) {
                throw new q6.l_2(android.support.v4.media.c_2.f("Unsupported binary property list format: v")
                        .append(parser.a).append(".").append(parser.b).append(". ")
                        .append("Version 1.0 and later are not yet supported.").toString());
            }
            byte[] content = parser.c;
            // 40 bytes is the minimum, covering the 8-byte header plus the 32-byte trailer read
            // next.
            if (content.length < 40) {
                throw new q6.l_2("The binary property list does not contain a complete object offset table.");
            }
            // The trailer is the last 32 bytes. Offset-entry width is read from byte 6, parser.d
            // from byte 7, the object count from bytes 8-16, the top object from 16-24 and the
            // offset table position from 24-32.
            byte[] trailer = q6.b_2.a(content, content.length - 32, content.length);
            int offsetSize = (int) q6.b_2.e(trailer, 6, 7);
            parser.d = (int) q6.b_2.e(trailer, 7, 8);
            int objectCount = (int) q6.b_2.e(trailer, 8, 16);
            int topObject = (int) q6.b_2.e(trailer, 16, 24);
            int offsetTableOffset = (int) q6.b_2.e(trailer, 24, 32);
            byte[] all = parser.c;
            // For example, with 3 objects, 2-byte entries and a table at 100, the check needs 4 ×
            // 2 + 100 = 108 bytes or fewer in the data.
            if ((objectCount + 1) * offsetSize + offsetTableOffset > all.length || topObject >= all.length - 32) {
                throw new q6.l_2("The binary property list contains a corrupted object offset table.");
            }
            parser.e = new int[objectCount];
            for (int index = 0; index < objectCount; index++) {
                int[] offsets = parser.e;
                // Entry i spans offsetTableOffset + i × offsetSize up to the next entry; with
                // 2-byte entries at 100, entry 1 is bytes 102 to 104.
                offsets[index] = (int) q6.b_2.e(parser.c, (index * offsetSize) + offsetTableOffset, ((index + 1) * offsetSize) + offsetTableOffset);
            }
            // Decoding starts from the top object's index and follows references through the
            // offset table.
            result = parser.d(topObject);
        } else if (format == 2) {
            byte[] text = readFully(stream);
            try {
                // The leading two to four bytes select UTF-16 or UTF-32. Any other start,
                // including a UTF-8 mark, falls through to UTF-8.
                if (text.length > 2) {
                    if (text[0] == -2 && text[1] == -1) {
                        return q6.a_2.e(text, "UTF-16");
                    }
                    if (text[0] == -1 && text[1] == -2) {
                        if (text.length > 4 && text[2] == 0 && text[3] == 0) {
                            return q6.a_2.e(text, "UTF-32");
                        }
                        return q6.a_2.e(text, "UTF-16");
                    }
                    if (text.length > 3 && (text[0] != -17 || text[1] != -69 || text[2] != -65) && text.length > 4
                            && text[0] == 0 && text[1] == 0 && text[2] == -2 && text[3] == -1) {
                        return q6.a_2.e(text, "UTF-32");
                    }
                }
                result = q6.a_2.e(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // An encoding the runtime lacks is rethrown unchecked, carrying its message.
                throw new RuntimeException(android.support.v4.media.c_2.f("Unsupported property list encoding: ").append(e.getMessage()).toString());
            }
        } else if (format != 10) {
            throw new q6.l_2("The given data is not a property list of a supported format.");
        } else {
            result = null;
        }
        return result;
    }

    public static p3.b_2 createStreamDecoder(u3.b_2 dataSource, j3.h_2 mediaType, boolean withVirtualReality) throws u3.a_2 {
        // The withVirtualReality flag changes only the scale passed to t3.o_2.a; otherwise it is
        // 1.0, as in parseUnscaledValues.
        float scale = withVirtualReality ? v3.g_2.c() : 1.0f;
        return new p3.b_2(t3.o_2.a(dataSource, mediaType, scale, p7.c_2.x, false));
    }

    /**
     * Sets or removes the "dev.amazon.device.type" capability attribute and returns its earlier
     * value, or null.
     */
    public static String setAmazonDeviceType(Device device, String value) {
        String key = "dev.amazon.device.type";
        Object previous;
        // Removal creates nothing: a missing exInfo, capabilities or attribute map means there is
        // nothing to remove, so null is returned.
        if (value == null) {
            ExtendedInfo extendedInfo = device.exInfo;
            if (extendedInfo == null) {
                return null;
            }
            Capabilities capabilities = extendedInfo.capabilities;
            if (capabilities == null) {
                return null;
            }
            Map<String, String> extras = capabilities.attributes;
            if (extras == null) {
                return null;
            }
            previous = extras.remove(key);
        } else {
            ExtendedInfo extendedInfo = device.exInfo;
            // Setting a value creates each missing link of the chain device → exInfo →
            // capabilities → attributes before the put.
            if (extendedInfo == null) {
                extendedInfo = new ExtendedInfo();
                device.exInfo = extendedInfo;
            }
            Capabilities capabilities = extendedInfo.capabilities;
            if (capabilities == null) {
                capabilities = new Capabilities();
                extendedInfo.capabilities = capabilities;
            }
            Map<String, String> extras = capabilities.attributes;
            if (extras == null) {
                extras = new HashMap<>();
                capabilities.attributes = extras;
            }
            previous = extras.put(key, value);
        }
        return (String) previous;
    }

    /**
     * Resumes the continuation with result. A tf.f_2 is either dispatched, queued on the thread's
     * event loop, or run inline; any other continuation is resumed directly.
     */
    public static final void resumeCancellableWith(ye.d_2 continuation, Object result, ff.l_2 onCancellation) {
        if (continuation instanceof tf.f_2) {
            tf.f_2 dispatched = (tf.f_2) continuation;
            // Wraps result together with onCancellation into the state stored for dispatch, and
            // also handed to the cancellation handler.
            Object state = b7.e_2.m(result, onCancellation);
            v_2 dispatcher = dispatched.y;
            dispatched.getContext();
            boolean needsDispatch = dispatcher.A0();
            boolean cancelled = true;
            // When the dispatcher asks for dispatch, the state and mode are stored on the
            // continuation before z0 schedules it, so the scheduled run can read them.
            if (needsDispatch) {
                dispatched.A = state;
                dispatched.x = 1;
                dispatched.y.z0(dispatched.getContext(), dispatched);
            } else {
                h1 eventLoopHolder = h1.a;
                l0_2 eventLoop = h1.a();
                // If the event loop is already running an unconfined task, the continuation is
                // queued behind it instead of nesting.
                if (eventLoop.F0()) {
                    dispatched.A = state;
                    dispatched.x = 1;
                    eventLoop.D0(dispatched);
                } else {
                    // Enters the event loop before the inline run; each path out, normal or
                    // through the catch, calls B0 to leave it again.
                    eventLoop.E0(true);
                    try {
                        v0_2 job = dispatched.getContext().c(v0_2.b_2.v);
                        // A job in the context that reports a() as false resumes the continuation
                        // with a failure built from its cancellation cause. That cause is first
                        // passed to the handler when the state is a pf.n_2.
                        if (job != null && !job.a()) {
                            CancellationException cause = job.j();
                            if (state instanceof pf.n_2) {
                                ((pf.n_2) state).b.d(cause);
                            }
                            dispatched.resumeWith(we.i_2.a(cause));
                        } else {
                            cancelled = false;
                        }
                        if (!cancelled) {
                            ye.d_2 delegate = dispatched.z;
                            Object countOrElement = dispatched.B;
                            ye.f_2 context = delegate.getContext();
                            // Installs the delegate's thread context elements from B before
                            // resuming, and restores the old ones in finally, even when resumeWith
                            // throws.
                            Object oldValue = tf.t_2.b(context, countOrElement);
                            j1_2 undispatched;
                            if (oldValue != tf.t_2.a_5) {
                                undispatched = pf.u_2.b(delegate, context, oldValue);
                            } else {
                                undispatched = null;
                            }
                            try {
                                dispatched.z.resumeWith(result);
                            } finally {
                                if (undispatched != null) {
                                    undispatched.W();
                                    throw null;
                                }
                                tf.t_2.a(context, oldValue);
                            }
                        }
                        // Drains queued tasks from the event loop until G0 reports none left.
                        while (eventLoop.G0()) {
                        }
                    } catch (Throwable th) {
                        try {
                            // A failure during the inline run is reported through f; only a
                            // failure inside f itself leaves the loop early and propagates.
                            dispatched.f(th, null);
                        } catch (Throwable fatal) {
                            eventLoop.B0();
                            throw fatal;
                        }
                    }
                    eventLoop.B0();
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Copies the named route from one device to the other, or updates the existing route, and
     * returns whether anything changed. from.routes must not be null when to lacks the route.
     */
    public static boolean mergeRouteInto(Device to, Device from, String name) {
        Map<String, Route> map = to.routes;
        if (map == null || !map.containsKey(name)) {
            Route route = from.routes.get(name);
            if (route != null) {
                // A new Route built from the source is stored, rather than the source object
                // itself.
                to.putRoute(name, new Route(route));
                return true;
            }
            return false;
        }
        return updateRouteFields(to.routes.get(name), from.routes.get(name));
    }

    /**
     * Overwrites fields in source with those from additional and returns true if any field
     * changed; a missing route is logged and yields false.
     */
    public static boolean updateRouteFields(Route source, Route additional) {
        if (additional == null || source == null) {
            app.log.WhisperLog.logError("WPDeviceUtil", "Routes are not complete.", null);
            return false;
        }
        boolean changed = false;
        String ipv4 = additional.ipv4;
        // Address fields are copied only when additional has a non-null, different value, so nulls
        // never erase known addresses.
        if (ipv4 != null && !ipv4.equals(source.ipv4)) {
            source.ipv4 = additional.ipv4;
            changed = true;
        }
        String ipv6 = additional.ipv6;
        if (ipv6 != null && !ipv6.equals(source.ipv6)) {
            source.ipv6 = additional.ipv6;
            changed = true;
        }
        String hardwareAddress = additional.hardwareAddr;
        if (hardwareAddress != null && !hardwareAddress.equals(source.hardwareAddr)) {
            source.hardwareAddr = additional.hardwareAddr;
            changed = true;
        }
        int unsecurePort = additional.unsecurePort;
        // Ports are compared unconditionally, so a port in additional always wins. For example,
        // 8080 against 80 sets 8080 and returns true.
        if (unsecurePort != source.unsecurePort) {
            source.setUnsecurePort(unsecurePort);
            changed = true;
        }
        int securePort = additional.securePort;
        if (securePort != source.securePort) {
            source.setSecurePort(securePort);
            changed = true;
        }
        // The uri is copied only when non-empty and different, and this returns true straight away
        // because a change has just been made.
        if (!text.StringUtils.isEmpty(additional.uri) && !additional.uri.equals(source.uri)) {
            source.uri = additional.uri;
            return true;
        }
        return changed;
    }

    /**
     * Parses the bytes as a cb2 message and wraps parse errors as GeneralSecurityException. The
     * result is built by the t62.b registry when a parser is registered for the key's type URL,
     * and wraps the raw serialization in i62 otherwise.
     */
    public static h22 parseKeysetHandle(byte[] bytes) throws GeneralSecurityException {
        cb2 proto;
        try {
            if (false) {
                throw (IOException) null;
            }
            proto = cb2.J(bytes, com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry());
        } catch (IOException cause) {
            throw new GeneralSecurityException("Failed to parse proto", cause);
        }
        t62 registry = t62.b;
        tc2 typeUrl;
        m72 serialization = new m72(proto, typeUrl = x72.a(proto.M()));
        t72 parsers = (t72) registry.a.get();
        Objects.requireNonNull(parsers);
        // The lookup key pairs the m72 class with the type URL, so a parser registered under
        // another class or URL doesn't match.
        r72 parserKey = new r72(m72.class, typeUrl);
        return !parsers.d.containsKey(parserKey) ? new i62(serialization) : registry.b(serialization);
    }

    public static void dispatchWebMessage(lx webView, String eventName, JSONObject eventData) {
        String prefix = "Dispatching AFMA event: ";
        // The script calls window.AFMA_ReceiveMessage when the page defines it, and an empty
        // function otherwise. The event name is placed inside single quotes and the data as JSON
        // text.
        StringBuilder script = androidx.fragment.app.a_2.g("(window.AFMA_ReceiveMessage || function() {})('", eventName, "',", eventData.toString(), ");");
        x8.AdsLog.debug(prefix.concat(script.toString()));
        webView.p(script.toString());
    }

    @Override
    public Object a() {
        d2_2 options = e2_2.b;
        return ra_2.w.a().i();
    }

    public static void invokeJsFunction(lx webView, String functionName, String argument) {
        // The argument is inserted as raw script text, so string values must bring their own
        // quotes; ("f", "'x'") runs f('x');.
        webView.p(functionName + "(" + argument + ");");
    }

    public static boolean isKnownChunkType(int brand, boolean checkCompressed) {
        // any "3gp" brand
        if (brand >>> 8 == 3368816) {
            return true;
        }
        // This brand is accepted at once only when checkCompressed is set; otherwise it must also
        // appear in compatibleBrands.
        if (brand == 1751476579) {
            if (checkCompressed) {
                return true;
            }
            brand = 1751476579;
        }
        int[] brands = AppUtils.compatibleBrands;
        // The bound 29 equals the length of compatibleBrands, so adding brands means raising it
        // too.
        for (int index = 0; index < 29; index++) {
            if (brands[index] == brand) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the byte is not a UTF-8 continuation byte.
     */
    public static boolean isNotContinuationByte(byte value) {
        // Java bytes are signed, so continuation bytes 0x80 to 0xBF map to -128 to -65. For
        // example, 0xC3 is -61, which is above -65, so the method returns true.
        return value > -65;
    }

    public static void appendObjectIdentity(Object object, StringBuilder builder) {
        String suffix;
        if (object == null) {
            suffix = "null";
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // full name is used instead; for example, "a.b.Foo$1" gives "Foo$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            // Appends "Name{hexIdentity" with no closing brace, while null appends just "null".
            builder.append(simpleName);
            builder.append('{');
            suffix = Integer.toHexString(System.identityHashCode(object));
        }
        builder.append(suffix);
    }

    public static boolean hasFlags(int flags, rpc.ProtocolEnum flag) {
        int mask = combineFlags(flag);
        // True only when every bit of the flag's value is set; for example, flags 0b0110 with
        // value 0b0100 gives true, and a value of 0 is always true.
        return (flags & mask) == mask;
    }

    public static int combineFlags(rpc.ProtocolEnum... flags) {
        // With no flags the result is 0.
        int combined = 0;
        for (rpc.ProtocolEnum flag : flags) {
            combined |= flag.getValue();
        }
        return combined;
    }

    public static List parseUnscaledValues(u3.b_2 dataSource, j3.h_2 mediaType, c0_2 valueParser) throws u3.a_2 {
        // Uses a fixed scale of 1.0 and false as the last argument, unlike createScaledDecoder,
        // which passes the v3.g_2.c() scale and true.
        return t3.o_2.a(dataSource, mediaType, 1.0F, valueParser, false);
    }

    public static p3.a_2 createUnscaledDecoder(u3.b_2 dataSource, j3.h_2 mediaType) throws u3.a_2 {
        return new p3.a_2(parseUnscaledValues(dataSource, mediaType, b7.j_2.y));
    }

    public static p3.d_2 createUnscaledSecondaryDecoder(u3.b_2 dataSource, j3.h_2 mediaType) throws u3.a_2 {
        return new p3.d_2(parseUnscaledValues(dataSource, mediaType, ed.g_2.O));
    }

    public static p3.f_2 createScaledDecoder(u3.b_2 dataSource, j3.h_2 mediaType) throws u3.a_2 {
        return new p3.f_2(t3.o_2.a(dataSource, mediaType, v3.g_2.c(), d7.c_2.B, true));
    }

    /**
     * Reads 2048-byte chunks until end of stream and returns everything read, an empty array for
     * an empty stream; the stream stays open.
     */
    public static byte[] readFully(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[2048];
        while (true) {
            int read = stream.read(chunk, 0, 2048);
            if (read == -1) {
                return output.toByteArray();
            }
            output.write(chunk, 0, read);
        }
    }

    public static final void setViewTreeLifecycleOwner(View view, androidx.lifecycle.LifecycleOwner owner) {
        // The owner is stored as a view tag under that id; passing null clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static int valueForIndex(int index) {
        int[] values = {1, 2, 3};
        // Maps index 0 to 1, 1 to 2 and 2 to 3; any other index falls through to 1.
        for (int position = 0; position < 3; position++) {
            int value = values[position];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Sets the span, first removing spans of the same class with the same range and flags.
     */
    public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
        // Only spans of the new span's class over exactly this range with flag value 33 are
        // removed, so spans set with other flags or bounds remain.
        for (Object existing : spannable.getSpans(start, end, span.getClass())) {
            if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end
                    && spannable.getSpanFlags(existing) == 33) {
                spannable.removeSpan(existing);
            }
        }
        spannable.setSpan(span, start, end, 33);
    }

    /**
     * Deep-compares two Bundles: nested Bundles recursively, arrays element by element, and other
     * values with equals. Both null is equal, and one null is not.
     */
    public static boolean bundlesEqual(Bundle first, Bundle second) {
        Object otherValue = second;
        Object value = first;
        if (first != null && second != null) {
            if (first.size() != second.size()) {
                return false;
            }
            for (String key : first.keySet()) {
                if (!second.containsKey(key)) {
                    return false;
                }
                value = first.get(key);
                otherValue = second.get(key);
                if (value != null && otherValue != null) {
                    if (value instanceof Bundle) {
                        if (otherValue instanceof Bundle && bundlesEqual((Bundle) value, (Bundle) otherValue)) {
                            continue;
                        }
                        return false;
                    }
                    // Array elements are compared with Objects.equals, so nested arrays inside
                    // them match only when they are the same object.
                    if (value.getClass().isArray()) {
                        int length = Array.getLength(value);
                        if (otherValue.getClass().isArray() && length == Array.getLength(otherValue)) {
                            for (int index = 0; index < length; index++) {
                                if (!Objects.equals(Array.get(value, index), Array.get(otherValue, index))) {
                                    return false;
                                }
                            }
                            continue;
                        }
                        return false;
                    }
                    if (!value.equals(otherValue)) {
                        return false;
                    }
                    continue;
                }
                // A key mapped to null in one Bundle but not in the other makes them unequal; null
                // in both counts as equal.
                if (value != null || otherValue != null) {
                    return false;
                }
            }
            return true;
        }
        // Reached only when at least one Bundle is null, since value and otherValue still hold the
        // two arguments.
        return value == null && otherValue == null;
    }
}
