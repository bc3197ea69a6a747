/*
 * Holds an extension registry with protobuf extensions that attach annotation lists to metadata
 * messages for classes, constructors, type aliases, properties, enum entries, type parameters,
 * value parameters and types, plus one extension that carries a property's constant argument
 * value. The class only stores these values and computes nothing from them.
 */
package pellaLix

import metadata.AnnotationProto
import metadata.ClassProto
import metadata.ConstructorProto
import metadata.EnumEntryProto
import metadata.PackageProto
import metadata.PropertyProto
import metadata.TypeAliasProto
import metadata.TypeParameterProto
import metadata.TypeProto
import metadata.ValueParameterProto
import protobuf.ExtensionRegistry
import protobuf.GeneratedMessage

/**
 * Three extensions key on PropertyProto (properties, backingFields, delegateFields), so a reader
 * must choose one by its role, not by the message type.
 */
open class DeclarationCaches(
    val context: ExtensionRegistry,
    unused: GeneratedMessage.GeneratedExtension<PackageProto, Int>,
    val classes: GeneratedMessage.GeneratedExtension<ClassProto, List<AnnotationProto>>,
    val constructors: GeneratedMessage.GeneratedExtension<ConstructorProto, List<AnnotationProto>>,
    val typeAliases: GeneratedMessage.GeneratedExtension<TypeAliasProto, List<AnnotationProto>>,
    val properties: GeneratedMessage.GeneratedExtension<PropertyProto, List<AnnotationProto>>,
    val backingFields: GeneratedMessage.GeneratedExtension<PropertyProto, List<AnnotationProto>>,
    val delegateFields: GeneratedMessage.GeneratedExtension<PropertyProto, List<AnnotationProto>>,
    val enumEntries: GeneratedMessage.GeneratedExtension<EnumEntryProto, List<AnnotationProto>>,
    val propertyValues: GeneratedMessage.GeneratedExtension<PropertyProto, AnnotationProto.Argument.Value>,
    val typeParameters: GeneratedMessage.GeneratedExtension<TypeParameterProto, List<AnnotationProto>>,
    val valueParameters: GeneratedMessage.GeneratedExtension<ValueParameterProto, List<AnnotationProto>>,
    val inheritedSupertypes: GeneratedMessage.GeneratedExtension<TypeProto, List<AnnotationProto>>,
)
