/*
 * Turns the library module declarations given to the constructor into LibraryGlideModuleData keyed
 * by qualified name, keeps one entry per name, and logs a KSP warning naming any repeated modules.
 * parseUnique reads only the constructor's list, so it can be called repeatedly.
 */
package com.bumptech.glide.annotation.ksp

import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.symbol.KSClassDeclaration
import kotlin.collections.eachCount

class LibraryGlideModulesParser(
    private val environment: SymbolProcessorEnvironment,
    private val libraryGlideModules: List<KSClassDeclaration>
) {

    init {
        // An empty list throws IllegalArgumentException at construction, so parseUnique never runs
        // on one.
        require(libraryGlideModules.isNotEmpty())
    }

    fun parseUnique(): List<LibraryGlideModuleData> {
        val parsedModules = libraryGlideModules.map {
            // The !! throws for a declaration that has no qualified name.
            val moduleName = LibraryGlideModuleData.LibraryModuleName(it.qualifiedName!!.asString())
            LibraryGlideModuleData(name = moduleName, containingFile = it.containingFile)
        }.toList()
        // Keeps the last module for each name, in first-seen order.
        val uniqueModules = parsedModules.associateBy { it.name }.values.toList()

        // A smaller unique count means some names collapsed; e.g. modules A, B, A give 2 against
        // 3.
        if (uniqueModules.size != libraryGlideModules.size) {
            val duplicates = parsedModules
                .groupingBy { it.name.qualifiedName }
                .eachCount()
                .filter { (_, count) -> count > 1 }
                .keys
                .toList()
            environment.logger.warn(
                "LibraryGlideModules %s are included more than once, keeping only one!".format(
                    duplicates
                )
            )
        }

        return uniqueModules
    }
}
