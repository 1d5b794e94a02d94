/*
 * Pairs int arrays of attribute ids with int index constants that name positions inside them. An
 * index only means something for an array long enough to hold it, from 0 up to length minus one.
 * Array lengths here range from 0 to 127. The constants fall into series by their suffix (none, 0,
 * 1, 2, 3), and each series restarts at 0 several times. Inserting or removing an id shifts every
 * later entry of that array, so any index past the change would then read a different id.
 */
package resids;

/**
 * Attribute id arrays and the indices into them.
 */
public final class StyleableIds {
  /**
   * 29 entries, so valid indices are 0 to 28, and attrs = 28 addresses its last slot. Some of its
   * ids also appear in other arrays at other positions: 0x7f040408 sits at index 22 here, 17 in
   * attrsO2 and 4 in attrsx2. An index taken from one array therefore does not carry over to
   * another.
   */
  public static final int[] attrsa={0x7f040052,0x7f040059,0x7f04005a,0x7f04017a,0x7f04017b,0x7f04017c,0x7f04017d,0x7f04017e,0x7f04017f,0x7f0401b5,0x7f0401cd,0x7f0401ce,0x7f0401ee,0x7f040269,0x7f040271,0x7f040279,0x7f04027a,0x7f04027e,0x7f040292,0x7f0402ab,0x7f040328,0x7f0403bd,0x7f040408,0x7f040411,0x7f040412,0x7f0404c1,0x7f0404c5,0x7f040557,0x7f040565};
  /**
   * One entry, like attrsv, attrsN0 and attrsb2, so only index 0 is in range.
   */
  public static final int[] attrst={0x010100b3};
  public static final int[] attrsv={0x0101013f};
  /**
   * Empty, like attrsO, so no index at all is in range for it.
   */
  public static final int[] attrsx={};
  /**
   * Six entries, five of which are also in attrsa, where they sit at indices 0, 1, 13, 26 and 28.
   */
  public static final int[] attrsy={0x7f040052,0x7f040059,0x7f040125,0x7f040269,0x7f0404c5,0x7f040565};
  public static final int[] attrsE={0x7f04020b,0x7f04029a};
  public static final int[] attrsF={0x010100f2,0x7f0400c8,0x7f0400cb,0x7f04031d,0x7f04031e,0x7f0403b8,0x7f040472,0x7f040485};
  public static final int[] attrsO={};
  /**
   * Four entries, indices 0 to 3, the same size as attrsT.
   */
  public static final int[] attrsP={0x01010119,0x7f0404a1,0x7f040554,0x7f040555};
  public static final int[] attrsT={0x01010142,0x7f04054d,0x7f04054e,0x7f04054f};
  /**
   * Each non-empty array lists its ids in ascending numeric order; this one has seven.
   */
  public static final int[] attrsY={0x01010034,0x0101016d,0x0101016e,0x0101016f,0x01010170,0x01010392,0x01010393};
  /**
   * 22 entries, indices 0 to 21. The ids 0x7f040252, 0x7f04025b, 0x7f0404f1 and 0x7f040528 sit at
   * 16, 17, 20 and 21 here, but at 12 to 15 in attrsE2.
   */
  public static final int[] attrsg0={0x01010034,0x7f04004b,0x7f04004c,0x7f04004d,0x7f04004e,0x7f04004f,0x7f0401da,0x7f0401db,0x7f0401dc,0x7f0401dd,0x7f0401df,0x7f0401e0,0x7f0401e1,0x7f0401e2,0x7f0401f2,0x7f04022e,0x7f040252,0x7f04025b,0x7f0402c6,0x7f040316,0x7f0404f1,0x7f040528};
  /**
   * 127 entries, indices 0 to 126. attrM0 = 126 addresses its last slot, and attrC0 to attrM0 (116
   * to 126) cover its final eleven slots.
   */
  public static final int[] attrsy0={0x01010057,0x010100ae,0x7f040003,0x7f040004,0x7f040005,0x7f040006,0x7f040007,0x7f040008,0x7f040009,0x7f04000a,0x7f04000b,0x7f04000c,0x7f04000d,0x7f04000e,0x7f04000f,0x7f040011,0x7f040012,0x7f040013,0x7f040014,0x7f040015,0x7f040016,0x7f040017,0x7f040018,0x7f040019,0x7f04001a,0x7f04001b,0x7f04001c,0x7f04001d,0x7f04001e,0x7f04001f,0x7f040020,0x7f040021,0x7f040022,0x7f040023,0x7f040028,0x7f040030,0x7f040031,0x7f040032,0x7f040033,0x7f040048,0x7f040089,0x7f0400c0,0x7f0400c1,0x7f0400c2,0x7f0400c3,0x7f0400c4,0x7f0400cd,0x7f0400ce,0x7f0400e9,0x7f0400f4,0x7f040132,0x7f040133,0x7f040134,0x7f040136,0x7f040137,0x7f040138,0x7f040139,0x7f040152,0x7f040154,0x7f04016a,0x7f040189,0x7f0401ca,0x7f0401cb,0x7f0401cc,0x7f0401d0,0x7f0401d5,0x7f0401e6,0x7f0401e7,0x7f0401ea,0x7f0401eb,0x7f0401ec,0x7f040279,0x7f04028c,0x7f040319,0x7f04031a,0x7f04031b,0x7f04031c,0x7f04031f,0x7f040320,0x7f040321,0x7f040322,0x7f040323,0x7f040324,0x7f040325,0x7f040326,0x7f040327,0x7f0403df,0x7f0403e0,0x7f0403e1,0x7f040407,0x7f040409,0x7f04041a,0x7f04041c,0x7f04041d,0x7f04041e,0x7f04044f,0x7f040452,0x7f040454,0x7f040455,0x7f040493,0x7f040494,0x7f0404cd,0x7f040508,0x7f04050a,0x7f04050b,0x7f04050c,0x7f04050e,0x7f04050f,0x7f040510,0x7f040511,0x7f04051c,0x7f04051d,0x7f040568,0x7f040569,0x7f04056b,0x7f04056c,0x7f040596,0x7f0405aa,0x7f0405ab,0x7f0405ac,0x7f0405ad,0x7f0405ae,0x7f0405af,0x7f0405b0,0x7f0405b1,0x7f0405b2,0x7f0405b3};
  public static final int[] attrsN0={0x7f040034};
  public static final int[] attrsP0={0x01010108,0x7f0400e6,0x7f0400e7,0x7f0400e8};
  public static final int[] attrsU0={0x01010107,0x7f0400c5,0x7f0400cf,0x7f0400d0};
  public static final int[] attrsZ0={0x7f040043,0x7f040044,0x7f04006c,0x7f040131,0x7f0401de,0x7f040261,0x7f040492,0x7f040533};
  /**
   * Nine entries; 0x7f0401ce is at index 5 here but at index 11 in attrsa.
   */
  public static final int[] attrsa1={0x010100af,0x010100c4,0x01010126,0x01010127,0x01010128,0x7f0401ce,0x7f0401d3,0x7f040378,0x7f04046d};
  public static final int[] attrsk1={0x010100b3,0x010100f4,0x010100f5,0x01010181};
  public static final int[] attrsl1={0x010102ac,0x010102ad};
  public static final int[] attrso1={0x0101000e,0x010100d0,0x01010194,0x010101de,0x010101df,0x010101e0};
  /**
   * 23 entries, indices 0 to 22.
   */
  public static final int[] attrsv1={0x01010002,0x0101000e,0x010100d0,0x01010106,0x01010194,0x010101de,0x010101df,0x010101e1,0x010101e2,0x010101e3,0x010101e4,0x010101e5,0x0101026f,0x7f040010,0x7f040024,0x7f040026,0x7f040036,0x7f040179,0x7f040284,0x7f040285,0x7f0403cb,0x7f04046b,0x7f04056e};
  public static final int[] attrsT1={0x010100ae,0x0101012c,0x0101012d,0x0101012e,0x0101012f,0x01010130,0x01010131,0x7f04040e,0x7f0404bb};
  public static final int[] attrsY1={0x01010176,0x010102c9,0x7f0403d5};
  public static final int[] attrsb2={0x7f0404ad};
  public static final int[] attrsc2={0x7f0403d7,0x7f0403dd};
  /**
   * 27 entries, indices 0 to 26; attrw2 = 26 matches its last slot.
   */
  public static final int[] attrsf2={0x01010034,0x010100da,0x0101011f,0x0101014f,0x01010150,0x01010220,0x01010264,0x7f04003a,0x7f04003b,0x7f04004a,0x7f04011e,0x7f04016f,0x7f0401c2,0x7f040263,0x7f040268,0x7f040270,0x7f040287,0x7f0402c9,0x7f040417,0x7f040418,0x7f04044c,0x7f04044d,0x7f04044e,0x7f0404c0,0x7f0404c9,0x7f04058f,0x7f04059c};
  /**
   * Five entries; its last, 0x7f040408, is the id it shares with attrsa and attrsO2.
   */
  public static final int[] attrsx2={0x010100b2,0x01010176,0x0101017b,0x01010262,0x7f040408};
  /**
   * 14 entries, indices 0 to 13.
   */
  public static final int[] attrsD2={0x01010124,0x01010125,0x01010142,0x7f040471,0x7f04049b,0x7f0404cb,0x7f0404cc,0x7f0404ce,0x7f04053d,0x7f04053e,0x7f04053f,0x7f040575,0x7f04057f,0x7f040580};
  public static final int[] attrsE2={0x01010095,0x01010096,0x01010097,0x01010098,0x0101009a,0x0101009b,0x01010161,0x01010162,0x01010163,0x01010164,0x010103ac,0x01010585,0x7f040252,0x7f04025b,0x7f0404f1,0x7f040528};
  /**
   * 30 entries, indices 0 to 29. It shares 0x7f04017a to 0x7f04017f with attrsa, at indices 5 to
   * 10 here but 3 to 8 there.
   */
  public static final int[] attrsO2={0x010100af,0x01010140,0x7f0400c6,0x7f040126,0x7f040127,0x7f04017a,0x7f04017b,0x7f04017c,0x7f04017d,0x7f04017e,0x7f04017f,0x7f040328,0x7f04032a,0x7f040370,0x7f040379,0x7f0403ba,0x7f0403bb,0x7f040408,0x7f0404c1,0x7f0404c3,0x7f0404c4,0x7f040557,0x7f04055b,0x7f04055c,0x7f04055d,0x7f04055e,0x7f04055f,0x7f040560,0x7f040562,0x7f040563};
  public static final int[] attrss3={0x01010000,0x010100da,0x7f0403d9,0x7f0403dc,0x7f040532};
  public static final int[] attrsv3={0x010100d4,0x7f04005b,0x7f04005c};
  /**
   * As with every array here, final fixes only the reference; a write into its elements is seen by
   * all readers.
   */
  public static final int[] attrsz3={0x010100d0,0x010100f2,0x010100f3};

  /**
   * Constants with no digit suffix start here. attrA to attrD run 2 to 5, and attrG to attrN run 0
   * to 7, all written as hex literals. A hex literal gives the same int as the decimal one, so
   * 0x00000005 is 5.
   */
  public static final int attrA=0x00000002;

  public static final int attrA0 = 1;
  /**
   * The 1-suffix run attrA1 to attrS1 climbs 4 to 22 in steps of one and ends on attrsv1's last
   * slot.
   */
  public static final int attrA1 = 4;
  public static final int attrA2 = 2;

  /**
   * The 3-suffix run opens with attrA3 to attrC3 at 0 to 2 and later resumes at attra3 = 12.
   */
  public static final int attrA3 =0;

  public static final int attrB=0x00000003;

  /**
   * 86 is beyond every array except attrsy0, which has 127 entries, so this index can only address
   * that one.
   */
  public static final int attrB0 = 86;

  public static final int attrB1 = 5;

  public static final int attrB2 = 3;

  public static final int attrB3=1;

  public static final int attrC=0x00000004;

  public static final int attrC0 = 116;

  public static final int attrC1 = 6;

  public static final int attrC2 = 4;

  public static final int attrC3=2;

  public static final int attrD=0x00000005;

  public static final int attrD0 = 117;

  public static final int attrD1 = 7;

  public static final int attrE0 = 118;

  public static final int attrE1 = 8;

  public static final int attrF0 = 119;

  public static final int attrF1 = 9;

  public static final int attrF2=0;

  /**
   * Several constants share a value: attrG, attrU, attrZ, attrb, attru, attrw and attrz are all 0,
   * so a value alone cannot tell which array a constant belongs to.
   */
  public static final int attrG=0;

  public static final int attrG0 = 120;

  public static final int attrG1 = 10;

  public static final int attrG2=1;
  public static final int attrH=0x00000001;

  public static final int attrH0 = 121;

  public static final int attrH1 = 11;

  public static final int attrH2 = 2;

  public static final int attrI=0x00000002;

  public static final int attrI0 = 122;

  public static final int attrI1 = 12;

  /**
   * The 2-suffix run skips 3 to 9 between attrH2 = 2 and this one, so not every slot has a named
   * constant.
   */
  public static final int attrI2 = 10;

  public static final int attrJ=0x00000003;

  public static final int attrJ0 = 123;

  public static final int attrJ1 = 13;

  public static final int attrJ2 = 11;

  public static final int attrK=0x00000004;

  public static final int attrK0 = 124;

  public static final int attrK1 = 14;

  public static final int attrK2 = 12;

  public static final int attrL=0x00000005;

  public static final int attrL0 = 125;

  public static final int attrL1 = 15;

  public static final int attrL2 = 13;

  public static final int attrM=0x00000006;

  public static final int attrM0 = 126;

  public static final int attrM1 = 16;

  public static final int attrM2 = 14;

  public static final int attrN=0x00000007;

  public static final int attrN1 = 17;

  public static final int attrN2 = 15;
  public static final int attrO0 =0;

  public static final int attrO1 = 18;
  public static final int attrP1 = 19;

  public static final int attrP2=0;

  public static final int attrQ=0x00000001;

  public static final int attrQ0 =0;

  public static final int attrQ1 = 20;

  public static final int attrQ2=2;

  public static final int attrR=0x00000002;

  public static final int attrR0=1;

  public static final int attrR1 = 21;

  public static final int attrR2=3;

  public static final int attrS=0x00000003;

  public static final int attrS0=2;

  public static final int attrS1 = 22;

  public static final int attrS2=4;

  public static final int attrT0=3;

  public static final int attrT2=5;

  public static final int attrU=0;

  public static final int attrU1=1;

  public static final int attrU2=6;

  public static final int attrV=0x00000001;

  public static final int attrV0=0;

  public static final int attrV1 = 5;

  public static final int attrV2=7;

  public static final int attrW=0x00000002;

  public static final int attrW0=1;

  public static final int attrW1 = 7;

  public static final int attrW2=8;

  public static final int attrX=0x00000003;

  public static final int attrX0=2;

  public static final int attrX1 = 8;

  public static final int attrX2=9;

  public static final int attrY0=3;

  public static final int attrY2=10;

  public static final int attrZ=0;

  public static final int attrZ1=0;

  public static final int attrZ2=11;

  public static final int attra0=1;

  public static final int attra2=2;

  /**
   * attra3 to attrr3 run 12 to 29 in steps of one. Index 29 needs at least 30 entries, which only
   * attrsO2 and attrsy0 have.
   */
  public static final int attra3 = 12;

  /**
   * The run attrb to attrs climbs 0 to 28 with gaps: 4 to 6, 8, 11, 16, 18, 19, 21, 23 and 24 have
   * no constant.
   */
  public static final int attrb=0x00000000;

  public static final int attrb0=2;

  public static final int attrb1=0;

  public static final int attrb3 = 13;

  public static final int attrc=0x00000001;

  public static final int attrc0=3;

  public static final int attrc1=1;

  public static final int attrc3 = 14;

  public static final int attrd=0x00000002;

  public static final int attrd0=4;

  public static final int attrd1=2;

  public static final int attrd2=0;

  public static final int attrd3 = 15;

  public static final int attre=0x00000003;

  public static final int attre0=5;

  public static final int attre1=3;

  public static final int attre2=1;

  public static final int attre3 = 16;

  public static final int attrf=0x00000007;

  public static final int attrf0=6;

  public static final int attrf1=4;

  public static final int attrf3 = 17;

  public static final int attrg=0x00000009;

  public static final int attrg1=5;

  public static final int attrg2=1;

  public static final int attrg3 = 18;

  public static final int attrh=10;

  public static final int attrh0=1;

  public static final int attrh1=6;

  public static final int attrh2=2;

  public static final int attrh3 = 19;

  public static final int attri=12;

  public static final int attri0=2;

  public static final int attri1=7;

  public static final int attri2=5;

  public static final int attri3 = 20;

  public static final int attrj=13;

  public static final int attrj0=3;

  public static final int attrj1=8;

  public static final int attrj2=6;

  public static final int attrj3 = 21;

  public static final int attrk=14;

  public static final int attrk0=4;

  public static final int attrk2=10;

  public static final int attrk3 = 22;

  public static final int attrl=15;

  public static final int attrl0=5;

  public static final int attrl2=11;

  public static final int attrl3 = 23;

  public static final int attrm=17;

  public static final int attrm0=6;

  public static final int attrm1=0;

  public static final int attrm2=12;

  public static final int attrm3 = 24;

  public static final int attrn=20;

  public static final int attrn0=7;

  public static final int attrn1=1;

  public static final int attrn2=13;

  public static final int attrn3 = 25;

  public static final int attro=22;

  public static final int attro0=8;

  public static final int attro2=16;

  public static final int attro3 = 26;

  public static final int attrp=25;

  public static final int attrp0=9;

  public static final int attrp1=0;

  public static final int attrp2=17;

  public static final int attrp3 = 27;

  /**
   * 0x0000001a is 26 and attrr's 0x0000001b is 27, keeping the run in order between attrp = 25 and
   * attrs = 28.
   */
  public static final int attrq=0x0000001a;

  public static final int attrq0=10;

  public static final int attrq1=1;

  public static final int attrq2=18;

  public static final int attrq3 = 28;

  public static final int attrr=0x0000001b;

  public static final int attrr0=11;

  public static final int attrr1=2;

  public static final int attrr2=19;

  public static final int attrr3 = 29;

  public static final int attrs=28;

  public static final int attrs0=12;

  public static final int attrs1=3;

  public static final int attrs2=20;

  public static final int attrt0=13;

  public static final int attrt1=4;

  public static final int attrt2=21;

  public static final int attrt3=0;

  public static final int attru=0;

  public static final int attru0=14;

  public static final int attru1=5;

  public static final int attru2=23;

  public static final int attru3=4;

  public static final int attrv0=15;

  public static final int attrv2=24;
  public static final int attrw=0;

  public static final int attrw0=18;

  public static final int attrw1=0;

  public static final int attrw2=26;

  public static final int attrw3=0;

  public static final int attrx0 =19;
  public static final int attrx1 =1;

  public static final int attrx3 =1;

  public static final int attry1=2;

  /**
   * attry2 and attrz2 (0 and 1) restart the 2-suffix run after attrw2 = 26.
   */
  public static final int attry2=0;

  public static final int attry3=2;

  public static final int attrz=0;

  public static final int attrz0=0;

  public static final int attrz1=3;

  public static final int attrz2=1;
}
