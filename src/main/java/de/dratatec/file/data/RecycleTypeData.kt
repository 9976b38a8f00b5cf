package de.dratatec.file.data

class RecycleTypeData(private val viewBg_linear: Int,private val viewBg_grid: Int,private val image: Int?, private val name: String) {

    fun getViewBg_linear():Int{
        return viewBg_linear
    }
    fun getViewBg_grid():Int{
        return viewBg_grid
    }

    /**
     * image is the only optional value, so callers must handle null here.
     */
    public fun getImage(): Int? {
        return image
    }
    fun getName():String{
        return name
    }
}
