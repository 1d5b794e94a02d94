package camera.state

/**
 * Four object cases. Identity comparison is enough to tell them apart.
 */
sealed interface SolvoVexMode {
    object SolvoVexTabFirst : SolvoVexMode
    object SolvoVexTabSecond : SolvoVexMode
    object SolvoVexTabThird : SolvoVexMode
    object SolvoVexTabFourth : SolvoVexMode
}
