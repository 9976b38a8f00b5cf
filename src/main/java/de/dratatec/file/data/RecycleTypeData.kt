/*
 * Immutable record of two integers, an optional integer and a name.
 */
package de.dratatec.file.data

class RecycleTypeData(val viewBg_linear: Int, val viewBg_grid: Int, val image: Int?, val name: String)
