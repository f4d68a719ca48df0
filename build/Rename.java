// Build step (run by build/resources.sh): renames library classes in the class files of a folder.
// The code calls some library classes with members that the served version lacks; such a class
// is renamed here (say X to RealX) and a facade X in stubs/ extends or wraps RealX and carries
// those members. Each line of the rename file is "old new", in
// internal form (com/a/X com/a/RealX); nested classes follow their outer class. With a third word
// "self" only the class itself is renamed, and the other libraries keep calling the facade.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class Rename {

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        Map<String, String> names = new LinkedHashMap<>();
        Set<String> selfOnly = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] words = line.trim().split("\\s+");
            if (words.length < 2 || line.startsWith("#")) continue;
            names.put(words[0], words[1]);
            if (words.length > 2 && words[2].equals("self")) selfOnly.add(words[0]);
        }
        if (names.isEmpty()) return;
        Pattern name = pattern(names.keySet());
        Set<String> global = new LinkedHashSet<>(names.keySet());
        global.removeAll(selfOnly);
        Pattern others = global.isEmpty() ? Pattern.compile("(?!)") : pattern(global);
        List<Path> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> walk = Files.walk(root)) {
            walk.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
        }
        for (Path file : files) {
            String internal = root.relativize(file).toString().replace(File.separatorChar, '/');
            internal = internal.substring(0, internal.length() - ".class".length());
            String outer = internal.split("\\$")[0];
            byte[] rewritten = rewrite(Files.readAllBytes(file), selfOnly.contains(outer) ? name : others, names);
            Matcher m = name.matcher(internal);
            Path target = m.lookingAt() && (m.end() == internal.length() || internal.charAt(m.end()) == '$')
                    ? root.resolve(names.get(m.group(1)) + internal.substring(m.end()) + ".class") : file;
            if (rewritten != null || !target.equals(file)) {
                Files.write(target, rewritten != null ? rewritten : Files.readAllBytes(file));
                if (!target.equals(file)) Files.delete(file);
            }
        }
    }

    /** A name stands alone, or after the L of a descriptor, and ends there or goes on with ; < or $. */
    private static Pattern pattern(Collection<String> olds) {
        StringBuilder alternatives = new StringBuilder();
        for (String old : olds) alternatives.append(alternatives.length() == 0 ? "" : "|").append(Pattern.quote(old));
        return Pattern.compile("(?<=^|L)(" + alternatives + ")(?=$|[;<$])");
    }

    /** The class file with its constant pool's names replaced, or null when none is. */
    private static byte[] rewrite(byte[] bytes, Pattern name, Map<String, String> names) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String text = in.readUTF();
                    Matcher m = name.matcher(text);
                    StringBuffer replaced = new StringBuffer();
                    while (m.find()) m.appendReplacement(replaced, Matcher.quoteReplacement(names.get(m.group(1))));
                    m.appendTail(replaced);
                    changed |= !replaced.toString().equals(text);
                    out.writeUTF(replaced.toString());
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                default:
                    throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        byte[] rest = new byte[in.available()];
        in.readFully(rest);
        out.write(rest);
        return buffer.toByteArray();
    }
}
