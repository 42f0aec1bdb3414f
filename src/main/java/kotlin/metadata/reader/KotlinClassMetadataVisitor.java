/*
 * Fills a MetadataHeader from the arguments of a Kotlin class metadata annotation as a visitor
 * walks them. kind selects the argument naming: 0 reads the short names k, mv, bv, xs, xi and pn,
 * and any other value reads version and multifileClassName. Method e writes scalar arguments
 * straight into the header. Method f hands array arguments to MetadataArrayVisitor or
 * SerializedArrayVisitor, passing this visitor and a mode. The other callbacks do nothing, and b
 * always returns null.
 */
package kotlin.metadata.reader;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader$Kind;
import kotlin.reflect.jvm.internal.impl.load.kotlin.u_2;
import kotlin.reflect.jvm.internal.impl.load.kotlin.v_2;

import version.BytecodeVersion;

public final class KotlinClassMetadataVisitor implements u_2 {

    public final MetadataHeader header;
    public int kind;

    public KotlinClassMetadataVisitor(MetadataHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final void e(Object value, kotlin.reflect.jvm.internal.impl.name.g namePooled) {
        // A value whose type does not match its key is skipped and leaves the header field
        // unchanged, as are unknown names.
        switch (kind){
            case 0:
                MetadataHeader header = this.header;
                String name = namePooled.e();


                if ("k".equals(name)) {
                    if (value instanceof Integer ) {
                        // The Integer id is mapped to a KotlinClassHeader$Kind by getById.
                        header.kind = KotlinClassHeader$Kind.getById((Integer) value);
                    } else return;
                } else if ("mv".equals(name)) {
                    if (value instanceof int[]) {
                        header.metadataVersion = (int[]) value;
                    } else return;
                } else if ("bv".equals(name)) {
                    if (value instanceof int[]) {
                        // bv is wrapped in a BytecodeVersion, whereas mv is kept as the raw int
                        // array.
                        header.bytecodeVersion = new BytecodeVersion((int[]) value);
                    } else return;
                } else if ("xs".equals(name)) {
                    if (value instanceof String) {
                        header.extraString = (String) value;
                    } else return;
                } else if ("xi".equals(name)) {
                    if (value instanceof Integer) {
                        header.extraInt = (Integer) value;
                    } else return;
                } else if ("pn".equals(name)) {
                    // the package name is not stored
                }
                break;

            default:
                MetadataHeader localHeader = this.header;
                String strName = namePooled.e();


                if ("version".equals(strName)) {
                    if (value instanceof int[]) {
                        localHeader.metadataVersion = (int[]) value;
                        // If `bytecodeVersion` field is absent in the annotation on the class, its value is defined to be the same as `metadataVersion`.
                        if (localHeader.bytecodeVersion == null) {
                            localHeader.bytecodeVersion = new BytecodeVersion((int[]) value);
                        }
                    }
                } else if ("multifileClassName".equals(strName)) {
                    // Any non-String value, including null, resets extraString to null instead of
                    // keeping an earlier value.
                    localHeader.extraString = (value instanceof String) ? (String) value : null;
                }
                break;
        }
    }


    @Override
    public final void a() {

    }

    @Override
    public final void c(kotlin.reflect.jvm.internal.impl.name.g namePooled,
            kotlin.reflect.jvm.internal.impl.name.a enumClassId,
            kotlin.reflect.jvm.internal.impl.name.g enumEntryName) {
        // Enum arguments are read under neither naming, so both cases do nothing.
        switch (this.kind){
            case 0:

                break;

            default:

                break;


        }

    }

    @Override
    public final void d(kotlin.reflect.jvm.internal.impl.name.g namePooled,
            kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 argumentValue) {

    }

    @Override
    public final u_2 b(kotlin.reflect.jvm.internal.impl.name.a classId,
            kotlin.reflect.jvm.internal.impl.name.g namePooled) {
        // Returning null for both kinds means no visitor is supplied for this argument.
        switch (this.kind){
            case 0:

                break;

            default:

                break;
        }
        return null;
    }

    @Override
    public final v_2 f(kotlin.reflect.jvm.internal.impl.name.g namePooled) {
        // Under kind 0, d1 gets MetadataArrayVisitor mode 0 and d2 gets mode 1. Otherwise data and
        // filePartClassNames share SerializedArrayVisitor mode 0 and strings gets mode 1. Any
        // other name yields null.
        switch (kind){
            case 0:
                String name = namePooled.e();

                if ("d1".equals(name)) {
                    return new MetadataArrayVisitor(this, 0);
                } else if ("d2".equals(name)) {
                    return new MetadataArrayVisitor(this, 1);
                } else {
                    return null;
                }

            default:
                String strName = namePooled.e();

                if ("data".equals(strName) || "filePartClassNames".equals(strName)) {
                    return new SerializedArrayVisitor(this, 0);
                } else if ("strings".equals(strName)) {
                    return new SerializedArrayVisitor(this, 1);
                } else {
                    return null;
                }

        }
    }

    /**
     * Normalises kind: 1 stays 1 and every other value, such as 5, becomes 0; the third argument
     * does not affect the result.
     */
    public KotlinClassMetadataVisitor(MetadataHeader header, int kind, int i) {
        this(header, kind == 1 ? 1 : 0);
    }
}
