/*
 * Source-only, repeatable annotation pairing type T with Parceler P on classes or properties.
 */
package kotlinx.parcelize

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY) @Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class TypeParceler<T, P : Parceler<in T>>
