// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// the request for the experience of a page: its tags and custom variables.
package io.piano.android.composer

class ExperienceRequest private constructor(
    val tags: List<String>,
    val customVariables: Map<String, List<String>>,
) {
    class Builder {
        private var tags: List<String> = emptyList()
        private var customVariables: Map<String, List<String>> = emptyMap()

        fun tags(tags: List<String>) = apply { this.tags = tags }

        fun customVariables(customVariables: Map<String, List<String>>) = apply { this.customVariables = customVariables }

        fun build() = ExperienceRequest(tags, customVariables)
    }
}
