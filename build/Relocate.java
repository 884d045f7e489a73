/*
 * Copies the jar named by the first argument to the path in the second, entry by entry and in
 * order. Class files pass through an ASM ClassRemapper using the prefix-stripping remapper below,
 * and every other entry is copied byte for byte.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites the plugin jar's shaded org/jetbrains/kotlin/com/intellij references to com/intellij. */
public class Relocate {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // For example org/jetbrains/kotlin/com/intellij/psi/PsiFile becomes
                // com/intellij/psi/PsiFile; any name without that prefix is returned unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 keep the reader's frames and stack sizes as they are, which holds
                    // because only names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
