/*
 * Provides one parser class for many Kotlin metadata protobuf message types, choosing the type
 * from the integer passed at construction. On each parse it builds the matching message directly
 * from the coded input stream with the given extension registry, so a given instance always yields
 * the same type. Codes 0 to 19 build ProtoBuf messages and 20 to 22 build JVM signature messages.
 * Any other value builds the string table types message.
 */
package kotlin.metadata.parser;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Contract;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Effect;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Expression;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeAlias;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirement;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$StringTableTypes;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ProtoParserFactory extends AbstractParser {

    // Selects which message type this parser builds.
    public final int parserType;

    /**
     * parserType never changes after construction. For example, new ProtoParserFactory(7) parses
     * every input as a ProtoBuf$Function.
     */
    public ProtoParserFactory(int parserType) {
        super();
        this.parserType = parserType;
    }

    /**
     * Each message constructor reads its own fields from input, and malformed data surfaces as
     * InvalidProtocolBufferException. This is the partial parse, so required-field checks are left
     * to the AbstractParser methods that call it. Callers receive an Object and must cast it to
     * the type matching parserType.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        switch (this.parserType) {
            // The case order is the code table. Inserting or renumbering a case changes what every
            // existing code builds.
            case 0:
                return new ProtoBuf$Annotation(input, extensionRegistry);
            case 1:
                return new ProtoBuf$Class(input, extensionRegistry);
            case 2:
                return new ProtoBuf$Constructor(input, extensionRegistry);
            case 3:
                return new ProtoBuf$Contract(input, extensionRegistry);
            case 4:
                return new ProtoBuf$Effect(input, extensionRegistry);
            case 5:
                return new ProtoBuf$EnumEntry(input, extensionRegistry);
            case 6:
                return new ProtoBuf$Expression(input, extensionRegistry);
            case 7:
                return new ProtoBuf$Function(input, extensionRegistry);
            case 8:
                return new ProtoBuf$Package(input, extensionRegistry);
            case 9:
                return new ProtoBuf$PackageFragment(input, extensionRegistry);
            case 10:
                return new ProtoBuf$Property(input, extensionRegistry);
            case 11:
                return new ProtoBuf$QualifiedNameTable(input, extensionRegistry);
            case 12:
                return new ProtoBuf$StringTable(input, extensionRegistry);
            case 13:
                return new ProtoBuf$Type(input, extensionRegistry);
            case 14:
                return new ProtoBuf$TypeAlias(input, extensionRegistry);
            case 15:
                return new ProtoBuf$TypeParameter(input, extensionRegistry);
            case 16:
                return new ProtoBuf$TypeTable(input, extensionRegistry);
            case 17:
                return new ProtoBuf$ValueParameter(input, extensionRegistry);
            case 18:
                return new ProtoBuf$VersionRequirement(input, extensionRegistry);
            case 19:
                return new ProtoBuf$VersionRequirementTable(input, extensionRegistry);
            // From 20 upward the codes select JVM-specific signature messages instead of the
            // general ProtoBuf ones.
            case 20:
                return new JvmProtoBuf$JvmFieldSignature(input, extensionRegistry);
            case 21:
                return new JvmProtoBuf$JvmMethodSignature(input, extensionRegistry);
            case 22:
                return new JvmProtoBuf$JvmPropertySignature(input, extensionRegistry);
            // The default covers 23 and every other unlisted value, negatives included. An
            // out-of-range code therefore yields a StringTableTypes message rather than an error.
            default:
                return new JvmProtoBuf$StringTableTypes(input, extensionRegistry);
        }
    }
}
