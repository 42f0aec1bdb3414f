/*
 * Declares the queries a type checker runs over abstract type references. They cover two equality
 * tests, argument count and indexed lookup, variance, flexibility, bounds, default and captured
 * types, type constructors, and a Nothing check. Each method takes one of the ref interfaces. It
 * returns a primitive, another ref, or a type from Kotlin's internal types package.
 */
package app.kotlin.types;

import kotlin.reflect.jvm.internal.impl.types.f1_2;
import kotlin.reflect.jvm.internal.impl.types.j0_2;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.o_2;
import kotlin.reflect.jvm.internal.impl.types.s0_2;
import kotlin.reflect.jvm.internal.impl.types.z_2;

/**
 * タイプシステムコンテキストのインターフェイス
 */
public interface TypeSystemContext {
 
 	/**
 	 * Compares constructor refs, so TypeArgumentRef values are accepted here. isEqualTypes does
 	 * the same for KotlinTypeRef, which also takes TypeRef values.
 	 */
 	boolean areTypesEqual(
    		TypeConstructorRef first, 
    		TypeConstructorRef second);
 	
 	public f1_2 getFlexibility(TypeNodeRef type);
 	
 	int getArgumentCount(TypeContextRef type);
 	
 	TypeNodeRef getArgumentAt(TypeContextRef type, int index);
 	
 	public KotlinTypeRef getCaptured(TypeContextRef type);
 	
 	public o_2 getTypeParameterBound(KotlinTypeRef type);
 	
 	public j0_2 getSimpleType(SimpleTypeRef type);
 
 	boolean isTypeVariable(TypeNodeRef type);
 	 
 	public TypeVariance getVariance(TypeNodeRef type);
 	
 	z_2 getTypeParameterDescriptor(TypeContextRef type);
 	
 	boolean isEqualTypes(
    		KotlinTypeRef first, 
    		KotlinTypeRef second);
 
 	public j0_2 getDefaultType(TypeContextRef type);
 	
 	public s0_2 getTypeConstructorOf(KotlinTypeRef type);
 	
 	public j0_2 getLowerBound(SimpleTypeRef type);
 	
 	public boolean isNothingType(KotlinTypeRef type);
}
