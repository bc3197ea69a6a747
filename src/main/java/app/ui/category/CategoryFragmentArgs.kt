/*
 * Navigation arguments for the category page, with value equality over both fields and a bundle
 * parser that requires categoryId and a non-null title.
 */
package app.ui.category

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 *
 * @param categoryId Is de ID van de categoriepagina
 * @param title Is de titel van de categoriepagina
 */
class CategoryFragmentArgs(

    val title: String,
    val categoryId: Int

) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryFragmentArgs) return false

        if (categoryId != other.categoryId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31; for example, categoryId 2 and a title hash
        // of 5 give 31*2+5 = 67.
        var result = categoryId
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryFragmentArgs(categoryId=$categoryId, title=$title)"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            // Assigns this class's loader to the bundle before any values are read from it.
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // hide an absent argument.
            val categoryId = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")

            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            val title = if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                // A key that is present but holds null is rejected separately from an absent key.
                title ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")

            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes title first, then categoryId.
            return CategoryFragmentArgs(title, categoryId)
        }
    }
}
