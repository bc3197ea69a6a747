package app.mapper

/**
 * The mapper scope ServiceMessageRepositoryImpl builds its service message item in; the item takes
 * the DTO's fields as they are, so it needs no members of its own.
 */
object Defaults
