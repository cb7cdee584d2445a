package com.lf.yao.acitivty.data

/**
 * Short sayings about study, shown one at a time on the home screen.
 */
class AphorismData {
    val list: List<String> = listOf(
        "书山有路勤为径，学海无涯苦作舟。",
        "少壮不努力，老大徒伤悲。",
        "读书破万卷，下笔如有神。",
        "学而不思则罔，思而不学则殆。",
        "温故而知新，可以为师矣。",
        "三人行，必有我师焉。",
        "业精于勤，荒于嬉。",
        "黑发不知勤学早，白首方悔读书迟。",
        "敏而好学，不耻下问。",
        "千里之行，始于足下。",
        "知之者不如好之者，好之者不如乐之者。",
        "宝剑锋从磨砺出，梅花香自苦寒来。"
    )
}
