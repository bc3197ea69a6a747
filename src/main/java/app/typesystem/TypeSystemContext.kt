/*
 * Declares the queries and factories that type-checking code calls to inspect types through marker
 * interfaces, so callers never touch concrete type classes directly. Every member is abstract, and
 * an implementation decides how each marker maps to its own types. The methods fall into groups:
 * argument queries, constructor and bound queries, captured-type queries, nullability, and
 * factories that build SimpleType, ErrorType or intersection results. Because it inherits
 * isSubtypeOf from TypeSystemSubtyping, one implementation answers both the structural queries and
 * the subtype check.
 */
package app.typesystem

import descriptors.ErrorType
import inference.CaptureResult
import inference.CaptureStatus
import types.Content
import types.Nullability
import types.QueueTeaserBinding
import app.analytics3.ScreenName
import types.SimpleType
import types.TypeConstructor
import types.Variance

interface TypeSystemContext : TypeSystemSubtyping {

    /**
     * Returns the concrete TypeConstructor for a simple type rather than a marker.
     */
    fun getTypeConstructorOf(type: SimpleTypeMarker): TypeConstructor

    // ----------------------- TypeArgument types -----------------------------
    fun getTypeParameterBounds(argument: ArgumentMarker): QueueTeaserBinding

    fun getVarianceOf(argument: ArgumentMarker): Int

    fun isCapturedArgument(argument: ArgumentMarker): Boolean

    fun isEqualTypes(first: ParameterMarker, second: ConstructorMarker): Boolean

    fun areEqualConstructors(first: ConstructorMarker, second: ConstructorMarker): Boolean

    fun getUpperBound(type: TypeConstructorMarker): ArgumentListMarker

    /**
     * The result is nullable, so callers must handle a type constructor that has no lower bound.
     */
    fun getLowerBound(type: TypeConstructorMarker): Content?

    fun getSupertypes(type: TypeConstructorMarker): Set<TypeMarker>

    fun isNothingConstructor(type: TypeConstructorMarker): Boolean

    fun isInlineClass(type: TypeConstructorMarker): Boolean

    fun isIntegerLiteral(type: TypeConstructorMarker): Boolean

    fun isClassType(type: ConstructorMarker): Boolean

    fun getSizeOf(type: ParameterMarker): Int
    fun getTypeFromMarker(marker: IntersectionTypeMarker): SimpleType

    /**
     * The result is nullable, so callers must handle the case where no capture is produced.
     */
    fun getCaptureFromArguments(type: TypeConstructorMarker): CaptureResult?
    fun isUnionType(type: ConstructorMarker): Boolean
    fun isStubType(type: TypeConstructorMarker): Boolean

    // ----------------------- Captured types -----------------------------

    fun isCapturedFlexible(type: CapturedTypeMarker): Boolean

    fun getCapturedTypeCapturedStatus(type: CapturedTypeMarker): CaptureStatus

    fun getConstraintKind(type: CapturedTypeMarker): ConstraintKind

    fun isCapturedStarProjection(type: TypeConstructorMarker): Boolean

    fun getLowerBoundOf(type: TypeMarker): TypeConstructorMarker
    fun getTypeOf(type: TypeMarker): QueueTeaserBinding

    fun getParameterCount(type: TypeMarker): Int

    fun isPrimitiveType(type: ConstructorMarker): Boolean
    fun getTypeArgument(type: ArgumentListMarker, index: Int): ArgumentMarker

    fun isDenotable(type: ConstructorMarker): Boolean
    fun getArgumentAt(type: TypeConstructorMarker, index: Int): ArgumentMarker
    fun getSuperTypeOf(type: TypeMarker): TypeConstructorMarker
    fun isNothingType(type: ConstructorMarker): Boolean
    fun getDefinitelyNotNull(type: IntersectionTypeMarker): SimpleType

    fun getTypeVariance(type: TypeMarker): Variance
    /**
     * Takes an untyped ArrayList, so the compiler does not check element types, and
     * implementations decide what they accept.
     */
    fun createTypeIntersection(types: java.util.ArrayList<*>): QueueTeaserBinding
    fun createErrorType(type: TypeArgumentMarker): ErrorType
    fun getTypeKind(type: TypeConstructorMarker): ScreenName

    fun getMakeNullable(type: TypeConstructorMarker, nullable: Boolean): SimpleType
    fun getNullabilityOf(type: TypeMarker): Nullability

    fun withNullability(type: TypeMarker): SimpleType
    fun isMarkedNullable(type: ConstructorMarker): Boolean

    fun getArgumentCount(type: ArgumentListMarker): Int

    fun getArgumentList(type: ConstructorMarker, index: Int): ParameterMarker

    fun getTypeArgumentsOf(type: FlexibleTypeMarker): SimpleType

    fun getArgumentOf(type: TypeMarker, index: Int): ArgumentMarker
    fun getUpperBoundOf(type: TypeMarker): TypeMarker
    fun getConstructor(type: TypeMarker): ConstructorMarker
    fun getTypeArgumentCount(type: ConstructorMarker): Int
    fun getOriginal(type: TypeConstructorMarker): SimpleType

    fun isCaptured(type: CapturedTypeMarker): Boolean
    /**
     * Returns nothing, so its only effect is on whatever constraint state the implementation
     * keeps.
     */
    fun addSubtypeConstraint(subType: TypeConstructorMarker, superType: ConstructorMarker)
    fun isFlexibleType(type: TypeMarker): Boolean
    fun isStarProjection(type: TypeConstructorMarker): Boolean
    fun isArrayType(type: TypeMarker): Boolean
    /**
     * Returns a non-null CapturedTypeMarker, so there is no null result to signal a non-captured
     * input.
     */
    fun asCapturedType(type: TypeConstructorMarker): CapturedTypeMarker
    fun getCapturedTypeLowerBound(type: CapturedTypeMarker): QueueTeaserBinding
    fun isFunctionType(type: TypeMarker): Boolean
    fun isDynamic(type: TypeMarker): Boolean
    fun isTypeParameter(type: TypeMarker): Boolean
    /**
     * Unlike getSupertypes, which returns a Set, this returns a Collection, so its type does not
     * rule out duplicates.
     */
    fun getSupertypesOf(type: ConstructorMarker): Collection<TypeMarker>
    fun isRawType(type: TypeConstructorMarker): Boolean
    fun isIntersection(type: ConstructorMarker): Boolean
}
