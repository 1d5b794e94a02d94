package camera.state

/**
 * Six singleton tabs. Sealed, so a when over them needs no else.
 */
sealed interface EditTab {
    object EditTabFirst : EditTab
    object EditTabSecond : EditTab
    object EditTabThird : EditTab
    object EditTabFourth : EditTab
    object EditTabFifth : EditTab
    object EditTabSixth : EditTab
}
