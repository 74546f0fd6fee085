/*
 * Builds 143 int arrays of ids and, for some of them, int fields that name positions inside those
 * arrays, all assigned once in the single static initializer at the bottom of the class. Every
 * field is public static final and the class is abstract, so callers read the fields through the
 * class name without creating an instance. The first read of any field runs the initializer, which
 * creates every array at that moment. Each index field holds the very position it names, so
 * ATTRS_k_INDEX_n selects element n of ATTRS_k. An array may have index fields for every position,
 * for a few, or for none.
 */
package app.resources;

/*
 * Styleable attribute id arrays, each followed by the indices of its attributes
 * within that array.
 */
public abstract class StyleableIds {

  /**
   * Each array field is a blank final, so Java requires the static block to assign it exactly
   * once; a field declared here but not assigned there, or assigned twice, stops the class from
   * compiling. The final keyword fixes only the reference and not the elements, and each array is
   * one shared object. A write through any reader would change what every other reader sees, so
   * code that needs a different list should copy the array first.
   */
  public static final int[] ATTRS_1;
  public static final int[] ATTRS_2;
  /**
   * ATTRS_3 holds the single id 16843071, which also opens ATTRS_27 at position 0. The two are
   * separate arrays, so ATTRS_3 == ATTRS_27 is false even though their first elements match.
   */
  public static final int[] ATTRS_3;
  public static final int[] ATTRS_4;
  /**
   * ATTRS_5 begins with the same two ids as ATTRS_1 (2130968664 and 2130968671), but the two
   * arrays have different lengths and no index fields. A position valid in ATTRS_1 is therefore
   * not necessarily valid in ATTRS_5.
   */
  public static final int[] ATTRS_5;
  public static final int[] ATTRS_6;
  public static final int[] ATTRS_7;
  public static final int[] ATTRS_8;
  public static final int[] ATTRS_9;
  public static final int[] ATTRS_10;
  public static final int[] ATTRS_11;
  public static final int[] ATTRS_12;
  public static final int[] ATTRS_13;
  public static final int[] ATTRS_14;
  public static final int[] ATTRS_15;
  public static final int[] ATTRS_16;
  public static final int[] ATTRS_17;
  public static final int[] ATTRS_18;
  public static final int[] ATTRS_19;
  /**
   * ATTRS_20 is the first array that gets index fields. The 27 fields after it cover all 27 of its
   * positions, 0 through 26, with no position left unnamed.
   */
  public static final int[] ATTRS_20;
  /**
   * Because these index fields are blank finals set in the static block rather than at
   * declaration, they are not constant expressions. They cannot be used as switch case labels,
   * other classes read their values at run time instead of having them inlined, and the first such
   * read triggers the whole static initializer.
   */
  public static final int ATTRS_20_INDEX_0;
  public static final int ATTRS_20_INDEX_1;
  public static final int ATTRS_20_INDEX_2;
  public static final int ATTRS_20_INDEX_3;
  public static final int ATTRS_20_INDEX_4;
  public static final int ATTRS_20_INDEX_5;
  public static final int ATTRS_20_INDEX_6;
  public static final int ATTRS_20_INDEX_7;
  public static final int ATTRS_20_INDEX_8;
  public static final int ATTRS_20_INDEX_9;
  public static final int ATTRS_20_INDEX_10;
  public static final int ATTRS_20_INDEX_11;
  public static final int ATTRS_20_INDEX_12;
  public static final int ATTRS_20_INDEX_13;
  public static final int ATTRS_20_INDEX_14;
  public static final int ATTRS_20_INDEX_15;
  public static final int ATTRS_20_INDEX_16;
  public static final int ATTRS_20_INDEX_17;
  public static final int ATTRS_20_INDEX_18;
  public static final int ATTRS_20_INDEX_19;
  public static final int ATTRS_20_INDEX_20;
  public static final int ATTRS_20_INDEX_21;
  public static final int ATTRS_20_INDEX_22;
  public static final int ATTRS_20_INDEX_23;
  public static final int ATTRS_20_INDEX_24;
  public static final int ATTRS_20_INDEX_25;
  public static final int ATTRS_20_INDEX_26;
  public static final int[] ATTRS_21;
  public static final int[] ATTRS_22;
  public static final int[] ATTRS_23;
  /**
   * Only the first three of ATTRS_23's five positions are named, reading 16843072, 2130968942 and
   * 2130969271. Positions 3 and 4, which hold 2130969782 and 2130969790, have no field.
   */
  public static final int ATTRS_23_INDEX_0;
  public static final int ATTRS_23_INDEX_1;
  public static final int ATTRS_23_INDEX_2;
  /**
   * ATTRS_24 has 24 elements. Its fields name positions 0 through 21 and 23, and position 22
   * (2130969790) has none, so the index fields cannot be produced by counting the declarations
   * that precede them.
   */
  public static final int[] ATTRS_24;
  /**
   * ATTRS_24 and ATTRS_118 start with the same five ids (16843039, 16843040, 16843840, 2130968673,
   * 2130968702). ATTRS_24_INDEX_3 and ATTRS_118_INDEX_3 both equal 3 and both read 2130968673,
   * each from its own array.
   */
  public static final int ATTRS_24_INDEX_0;
  public static final int ATTRS_24_INDEX_1;
  public static final int ATTRS_24_INDEX_2;
  public static final int ATTRS_24_INDEX_3;
  public static final int ATTRS_24_INDEX_4;
  public static final int ATTRS_24_INDEX_5;
  public static final int ATTRS_24_INDEX_6;
  public static final int ATTRS_24_INDEX_7;
  public static final int ATTRS_24_INDEX_8;
  public static final int ATTRS_24_INDEX_9;
  public static final int ATTRS_24_INDEX_10;
  public static final int ATTRS_24_INDEX_11;
  public static final int ATTRS_24_INDEX_12;
  public static final int ATTRS_24_INDEX_13;
  public static final int ATTRS_24_INDEX_14;
  public static final int ATTRS_24_INDEX_15;
  public static final int ATTRS_24_INDEX_16;
  public static final int ATTRS_24_INDEX_17;
  public static final int ATTRS_24_INDEX_18;
  public static final int ATTRS_24_INDEX_19;
  public static final int ATTRS_24_INDEX_20;
  public static final int ATTRS_24_INDEX_21;
  /**
   * The value is one greater than ATTRS_24_INDEX_21 plus one, because position 22 is skipped. It
   * reads the last element, ATTRS_24[23], which is 2130969815.
   */
  public static final int ATTRS_24_INDEX_23;
  public static final int[] ATTRS_25;
  public static final int[] ATTRS_26;
  public static final int[] ATTRS_27;
  public static final int[] ATTRS_28;
  /**
   * ATTRS_28 has eleven elements, but only position 0 is named, and it reads 2130968779. Positions
   * 1 through 10 have no field.
   */
  public static final int ATTRS_28_INDEX_0;
  public static final int[] ATTRS_29;
  public static final int[] ATTRS_30;
  /**
   * ATTRS_30 has 42 elements, positions 0 through 41. Its fields skip position 2 (16842904) and
   * position 38 (2130969790), so INDEX_1 is followed directly by INDEX_3, and INDEX_37 by
   * INDEX_39.
   */
  public static final int ATTRS_30_INDEX_0;
  public static final int ATTRS_30_INDEX_1;
  public static final int ATTRS_30_INDEX_3;
  public static final int ATTRS_30_INDEX_4;
  public static final int ATTRS_30_INDEX_5;
  public static final int ATTRS_30_INDEX_6;
  public static final int ATTRS_30_INDEX_7;
  public static final int ATTRS_30_INDEX_8;
  public static final int ATTRS_30_INDEX_9;
  public static final int ATTRS_30_INDEX_10;
  public static final int ATTRS_30_INDEX_11;
  public static final int ATTRS_30_INDEX_12;
  public static final int ATTRS_30_INDEX_13;
  public static final int ATTRS_30_INDEX_14;
  public static final int ATTRS_30_INDEX_15;
  public static final int ATTRS_30_INDEX_16;
  public static final int ATTRS_30_INDEX_17;
  public static final int ATTRS_30_INDEX_18;
  public static final int ATTRS_30_INDEX_19;
  public static final int ATTRS_30_INDEX_20;
  public static final int ATTRS_30_INDEX_21;
  public static final int ATTRS_30_INDEX_22;
  public static final int ATTRS_30_INDEX_23;
  public static final int ATTRS_30_INDEX_24;
  public static final int ATTRS_30_INDEX_25;
  public static final int ATTRS_30_INDEX_26;
  public static final int ATTRS_30_INDEX_27;
  public static final int ATTRS_30_INDEX_28;
  public static final int ATTRS_30_INDEX_29;
  public static final int ATTRS_30_INDEX_30;
  public static final int ATTRS_30_INDEX_31;
  public static final int ATTRS_30_INDEX_32;
  public static final int ATTRS_30_INDEX_33;
  public static final int ATTRS_30_INDEX_34;
  public static final int ATTRS_30_INDEX_35;
  public static final int ATTRS_30_INDEX_36;
  public static final int ATTRS_30_INDEX_37;
  /**
   * This field resumes after the unnamed position 38. ATTRS_30[39] is 2130969821, and the last
   * field, INDEX_41, reads 2130970029.
   */
  public static final int ATTRS_30_INDEX_39;
  public static final int ATTRS_30_INDEX_40;
  public static final int ATTRS_30_INDEX_41;
  public static final int[] ATTRS_31;
  public static final int[] ATTRS_32;
  public static final int[] ATTRS_33;
  /**
   * ATTRS_33 has two elements and two fields, so every position is named. INDEX_0 reads 2130968856
   * and INDEX_1 reads 2130968859.
   */
  public static final int ATTRS_33_INDEX_0;
  public static final int ATTRS_33_INDEX_1;
  public static final int[] ATTRS_34;
  /**
   * ATTRS_34_INDEX_1 reads 2130969461, which is also the only element of ATTRS_108, where
   * ATTRS_108_INDEX_0 names it. An index field is tied to its own array: ATTRS_34_INDEX_1 applied
   * to ATTRS_108 would throw ArrayIndexOutOfBoundsException, because that array has length 1.
   */
  public static final int ATTRS_34_INDEX_0;
  public static final int ATTRS_34_INDEX_1;
  public static final int ATTRS_34_INDEX_2;
  public static final int[] ATTRS_35;
  public static final int[] ATTRS_36;
  public static final int[] ATTRS_37;
  public static final int[] ATTRS_38;
  public static final int[] ATTRS_39;
  public static final int[] ATTRS_40;
  public static final int[] ATTRS_41;
  public static final int[] ATTRS_42;
  public static final int[] ATTRS_43;
  public static final int[] ATTRS_44;
  public static final int[] ATTRS_45;
  public static final int[] ATTRS_46;
  public static final int[] ATTRS_47;
  public static final int[] ATTRS_48;
  public static final int[] ATTRS_49;
  /**
   * ATTRS_49 holds 2130968700 and 2130968701, and ATTRS_51 holds only 2130968700. ATTRS_49_INDEX_0
   * and ATTRS_51_INDEX_0 are therefore both 0 and read the same id. ATTRS_49_INDEX_1 applied to
   * ATTRS_51 would index past its single element.
   */
  public static final int ATTRS_49_INDEX_0;
  public static final int ATTRS_49_INDEX_1;
  public static final int[] ATTRS_50;
  public static final int[] ATTRS_51;
  public static final int ATTRS_51_INDEX_0;
  public static final int[] ATTRS_52;
  public static final int[] ATTRS_53;
  public static final int[] ATTRS_54;
  public static final int[] ATTRS_55;
  /**
   * ATTRS_55 has three elements and three fields, reading 16843017, 16843264 and 2130969197 in
   * that order.
   */
  public static final int ATTRS_55_INDEX_0;
  public static final int ATTRS_55_INDEX_1;
  public static final int ATTRS_55_INDEX_2;
  public static final int[] ATTRS_56;
  public static final int[] ATTRS_57;
  public static final int[] ATTRS_58;
  public static final int[] ATTRS_59;
  public static final int[] ATTRS_60;
  public static final int[] ATTRS_61;
  public static final int[] ATTRS_62;
  public static final int[] ATTRS_63;
  public static final int[] ATTRS_64;
  public static final int[] ATTRS_65;
  public static final int[] ATTRS_66;
  public static final int[] ATTRS_67;
  public static final int[] ATTRS_68;
  public static final int[] ATTRS_69;
  public static final int[] ATTRS_70;
  public static final int[] ATTRS_71;
  public static final int[] ATTRS_72;
  public static final int[] ATTRS_73;
  public static final int[] ATTRS_74;
  /**
   * ATTRS_74 has seven elements and seven fields covering all of them; the last field reads
   * ATTRS_74[6], which is 2130969844.
   */
  public static final int ATTRS_74_INDEX_0;
  public static final int ATTRS_74_INDEX_1;
  public static final int ATTRS_74_INDEX_2;
  public static final int ATTRS_74_INDEX_3;
  public static final int ATTRS_74_INDEX_4;
  public static final int ATTRS_74_INDEX_5;
  public static final int ATTRS_74_INDEX_6;
  public static final int[] ATTRS_75;
  /**
   * ATTRS_75 has 22 elements. Its fields name positions 0 through 16 and 19 through 21, leaving
   * positions 17 and 18 (2130969782 and 2130969790) without a field.
   */
  public static final int ATTRS_75_INDEX_0;
  public static final int ATTRS_75_INDEX_1;
  public static final int ATTRS_75_INDEX_2;
  public static final int ATTRS_75_INDEX_3;
  public static final int ATTRS_75_INDEX_4;
  public static final int ATTRS_75_INDEX_5;
  public static final int ATTRS_75_INDEX_6;
  public static final int ATTRS_75_INDEX_7;
  public static final int ATTRS_75_INDEX_8;
  public static final int ATTRS_75_INDEX_9;
  public static final int ATTRS_75_INDEX_10;
  public static final int ATTRS_75_INDEX_11;
  public static final int ATTRS_75_INDEX_12;
  public static final int ATTRS_75_INDEX_13;
  public static final int ATTRS_75_INDEX_14;
  public static final int ATTRS_75_INDEX_15;
  public static final int ATTRS_75_INDEX_16;
  /**
   * This is the first field after the two unnamed positions; ATTRS_75[19] is 2130969904, and
   * INDEX_21 reads the last element, 2130970079.
   */
  public static final int ATTRS_75_INDEX_19;
  public static final int ATTRS_75_INDEX_20;
  public static final int ATTRS_75_INDEX_21;
  public static final int[] ATTRS_76;
  /**
   * All four positions of ATTRS_76 are named. INDEX_0 reads 16842766, and INDEX_2 and INDEX_3 read
   * 2130969779 and 2130969848, a pair that also sits at positions 4 and 6 of ATTRS_31.
   */
  public static final int ATTRS_76_INDEX_0;
  public static final int ATTRS_76_INDEX_1;
  public static final int ATTRS_76_INDEX_2;
  public static final int ATTRS_76_INDEX_3;
  public static final int[] ATTRS_77;
  /**
   * ATTRS_77 has eleven elements, but its fields start at 1. Position 0 (16843277) and position 6
   * (2130969638) have no field, so the first field here reads 2130968673.
   */
  public static final int ATTRS_77_INDEX_1;
  public static final int ATTRS_77_INDEX_2;
  public static final int ATTRS_77_INDEX_3;
  public static final int ATTRS_77_INDEX_4;
  public static final int ATTRS_77_INDEX_5;
  /**
   * This field comes directly after INDEX_5 because position 6 is unnamed. ATTRS_77[7] is
   * 2130969729, and the fields run on unbroken to INDEX_10.
   */
  public static final int ATTRS_77_INDEX_7;
  public static final int ATTRS_77_INDEX_8;
  public static final int ATTRS_77_INDEX_9;
  public static final int ATTRS_77_INDEX_10;
  public static final int[] ATTRS_78;
  /**
   * All ten positions of ATTRS_78 are named. ATTRS_78_INDEX_9 reads 2130969295, the same id that
   * ATTRS_100_INDEX_13 reads from ATTRS_100, so the two fields differ even though they select one
   * id.
   */
  public static final int ATTRS_78_INDEX_0;
  public static final int ATTRS_78_INDEX_1;
  public static final int ATTRS_78_INDEX_2;
  public static final int ATTRS_78_INDEX_3;
  public static final int ATTRS_78_INDEX_4;
  public static final int ATTRS_78_INDEX_5;
  public static final int ATTRS_78_INDEX_6;
  public static final int ATTRS_78_INDEX_7;
  public static final int ATTRS_78_INDEX_8;
  public static final int ATTRS_78_INDEX_9;
  public static final int[] ATTRS_79;
  public static final int[] ATTRS_80;
  /**
   * ATTRS_80 has eleven elements. Every position except 5 (2130968769) has a field, so INDEX_4 is
   * followed by INDEX_6.
   */
  public static final int ATTRS_80_INDEX_0;
  public static final int ATTRS_80_INDEX_1;
  public static final int ATTRS_80_INDEX_2;
  public static final int ATTRS_80_INDEX_3;
  public static final int ATTRS_80_INDEX_4;
  public static final int ATTRS_80_INDEX_6;
  public static final int ATTRS_80_INDEX_7;
  public static final int ATTRS_80_INDEX_8;
  public static final int ATTRS_80_INDEX_9;
  /**
   * This field reads 2130970139. ATTRS_83_INDEX_1 and ATTRS_128_INDEX_0 read the same id from
   * their own arrays, using the three different numbers 10, 1 and 0, because each field counts
   * from the start of its own array.
   */
  public static final int ATTRS_80_INDEX_10;
  public static final int[] ATTRS_81;
  public static final int[] ATTRS_82;
  public static final int[] ATTRS_83;
  /**
   * ATTRS_83 holds 2130968769 and 2130970139. The first is the id left unnamed at position 5 of
   * ATTRS_80; here it gets a field, there it has none.
   */
  public static final int ATTRS_83_INDEX_0;
  public static final int ATTRS_83_INDEX_1;
  public static final int[] ATTRS_84;
  /**
   * ATTRS_84 is exactly the pair 2130969782 and 2130969790, and both are named. The same pair sits
   * unnamed at positions 22 of ATTRS_24, 38 of ATTRS_30, 18 of ATTRS_75 and 63 of ATTRS_133.
   */
  public static final int ATTRS_84_INDEX_0;
  public static final int ATTRS_84_INDEX_1;
  public static final int[] ATTRS_85;
  public static final int[] ATTRS_86;
  /**
   * ATTRS_86 and ATTRS_87 differ only in element 0 (16843958 against 16842804), and their index
   * fields have equal values. Using one array's fields on the other reads positions 1 and 2
   * identically but yields a different id at position 0.
   */
  public static final int ATTRS_86_INDEX_0;
  public static final int ATTRS_86_INDEX_1;
  public static final int ATTRS_86_INDEX_2;
  public static final int[] ATTRS_87;
  public static final int ATTRS_87_INDEX_0;
  public static final int ATTRS_87_INDEX_1;
  public static final int ATTRS_87_INDEX_2;
  public static final int[] ATTRS_88;
  public static final int[] ATTRS_89;
  /**
   * All five positions of ATTRS_89 are named, from INDEX_0 reading 2130969406 to INDEX_4 reading
   * 2130970065.
   */
  public static final int ATTRS_89_INDEX_0;
  public static final int ATTRS_89_INDEX_1;
  public static final int ATTRS_89_INDEX_2;
  public static final int ATTRS_89_INDEX_3;
  public static final int ATTRS_89_INDEX_4;
  public static final int[] ATTRS_90;
  public static final int[] ATTRS_91;
  public static final int[] ATTRS_92;
  public static final int[] ATTRS_93;
  public static final int[] ATTRS_94;
  public static final int[] ATTRS_95;
  public static final int[] ATTRS_96;
  public static final int[] ATTRS_97;
  public static final int[] ATTRS_98;
  public static final int[] ATTRS_99;
  /**
   * ATTRS_99_INDEX_4 reads 2130969782, its last element. Unlike ATTRS_84, ATTRS_99 does not also
   * contain 2130969790.
   */
  public static final int ATTRS_99_INDEX_0;
  public static final int ATTRS_99_INDEX_1;
  public static final int ATTRS_99_INDEX_2;
  public static final int ATTRS_99_INDEX_3;
  public static final int ATTRS_99_INDEX_4;
  public static final int[] ATTRS_100;
  /**
   * ATTRS_100 has sixteen elements and sixteen fields; INDEX_15 reads the last one, 2130969500.
   */
  public static final int ATTRS_100_INDEX_0;
  public static final int ATTRS_100_INDEX_1;
  public static final int ATTRS_100_INDEX_2;
  public static final int ATTRS_100_INDEX_3;
  public static final int ATTRS_100_INDEX_4;
  public static final int ATTRS_100_INDEX_5;
  public static final int ATTRS_100_INDEX_6;
  public static final int ATTRS_100_INDEX_7;
  public static final int ATTRS_100_INDEX_8;
  public static final int ATTRS_100_INDEX_9;
  public static final int ATTRS_100_INDEX_10;
  public static final int ATTRS_100_INDEX_11;
  public static final int ATTRS_100_INDEX_12;
  public static final int ATTRS_100_INDEX_13;
  public static final int ATTRS_100_INDEX_14;
  public static final int ATTRS_100_INDEX_15;
  public static final int[] ATTRS_101;
  public static final int[] ATTRS_102;
  public static final int[] ATTRS_103;
  public static final int[] ATTRS_104;
  public static final int[] ATTRS_105;
  public static final int[] ATTRS_106;
  public static final int[] ATTRS_107;
  public static final int[] ATTRS_108;
  /**
   * ATTRS_108 has one element, so 0 is its only valid index.
   */
  public static final int ATTRS_108_INDEX_0;
  public static final int[] ATTRS_109;
  public static final int[] ATTRS_110;
  public static final int[] ATTRS_111;
  /**
   * ATTRS_111 has twelve elements, and only position 0, which holds 16842948, is named.
   */
  public static final int ATTRS_111_INDEX_0;
  public static final int[] ATTRS_112;
  public static final int[] ATTRS_113;
  public static final int ATTRS_113_INDEX_0;
  public static final int[] ATTRS_114;
  public static final int[] ATTRS_115;
  public static final int[] ATTRS_116;
  /**
   * All ten positions of ATTRS_116 are named. Ids ascend by one from 2130968972 to 2130968976, and
   * then position 5 holds 2130968978, so an index cannot be computed by subtracting the first id.
   */
  public static final int ATTRS_116_INDEX_0;
  public static final int ATTRS_116_INDEX_1;
  public static final int ATTRS_116_INDEX_2;
  public static final int ATTRS_116_INDEX_3;
  public static final int ATTRS_116_INDEX_4;
  public static final int ATTRS_116_INDEX_5;
  public static final int ATTRS_116_INDEX_6;
  public static final int ATTRS_116_INDEX_7;
  public static final int ATTRS_116_INDEX_8;
  public static final int ATTRS_116_INDEX_9;
  public static final int[] ATTRS_117;
  public static final int[] ATTRS_118;
  /**
   * ATTRS_118 has eight elements, and only positions 2 through 6 are named. The first field reads
   * 16843840 and the last reads 2130969782, while positions 0, 1 and 7 have no field.
   */
  public static final int ATTRS_118_INDEX_2;
  public static final int ATTRS_118_INDEX_3;
  public static final int ATTRS_118_INDEX_4;
  public static final int ATTRS_118_INDEX_5;
  public static final int ATTRS_118_INDEX_6;
  public static final int[] ATTRS_119;
  public static final int[] ATTRS_120;
  public static final int[] ATTRS_121;
  /**
   * Every one of ATTRS_121's ten positions is named, including 2130969782 at position 8 and
   * 2130969790 at position 9, which ATTRS_24, ATTRS_30 and ATTRS_75 leave partly or wholly
   * unnamed.
   */
  public static final int ATTRS_121_INDEX_0;
  public static final int ATTRS_121_INDEX_1;
  public static final int ATTRS_121_INDEX_2;
  public static final int ATTRS_121_INDEX_3;
  public static final int ATTRS_121_INDEX_4;
  public static final int ATTRS_121_INDEX_5;
  public static final int ATTRS_121_INDEX_6;
  public static final int ATTRS_121_INDEX_7;
  public static final int ATTRS_121_INDEX_8;
  public static final int ATTRS_121_INDEX_9;
  public static final int[] ATTRS_122;
  public static final int[] ATTRS_123;
  public static final int[] ATTRS_124;
  public static final int[] ATTRS_125;
  public static final int[] ATTRS_126;
  public static final int[] ATTRS_127;
  public static final int[] ATTRS_128;
  /**
   * ATTRS_128 has the single element 2130970139, also read by ATTRS_80_INDEX_10 and
   * ATTRS_83_INDEX_1.
   */
  public static final int ATTRS_128_INDEX_0;
  public static final int[] ATTRS_129;
  public static final int[] ATTRS_130;
  public static final int[] ATTRS_131;
  /**
   * ATTRS_131 has 16 elements. Its named positions are 0 through 10, 12 and 14, so positions 11
   * (16844165), 13 (2130969193) and 15 (2130970024) have no field.
   */
  public static final int ATTRS_131_INDEX_0;
  public static final int ATTRS_131_INDEX_1;
  public static final int ATTRS_131_INDEX_2;
  public static final int ATTRS_131_INDEX_3;
  public static final int ATTRS_131_INDEX_4;
  public static final int ATTRS_131_INDEX_5;
  public static final int ATTRS_131_INDEX_6;
  public static final int ATTRS_131_INDEX_7;
  public static final int ATTRS_131_INDEX_8;
  public static final int ATTRS_131_INDEX_9;
  public static final int ATTRS_131_INDEX_10;
  /**
   * ATTRS_131[12] is 2130969184; INDEX_11 does not exist, so this field follows INDEX_10 directly.
   */
  public static final int ATTRS_131_INDEX_12;
  public static final int ATTRS_131_INDEX_14;
  public static final int[] ATTRS_132;
  /**
   * ATTRS_132 holds the single id 2130970019, so its only field is 0.
   */
  public static final int ATTRS_132_INDEX_0;
  public static final int[] ATTRS_133;
  /**
   * ATTRS_133 has 74 elements, positions 0 through 73. Every position except 62 and 63 (2130969782
   * and 2130969790) is named, giving 72 fields, the most of any array here.
   */
  public static final int ATTRS_133_INDEX_0;
  public static final int ATTRS_133_INDEX_1;
  public static final int ATTRS_133_INDEX_2;
  public static final int ATTRS_133_INDEX_3;
  public static final int ATTRS_133_INDEX_4;
  public static final int ATTRS_133_INDEX_5;
  public static final int ATTRS_133_INDEX_6;
  public static final int ATTRS_133_INDEX_7;
  public static final int ATTRS_133_INDEX_8;
  public static final int ATTRS_133_INDEX_9;
  public static final int ATTRS_133_INDEX_10;
  public static final int ATTRS_133_INDEX_11;
  public static final int ATTRS_133_INDEX_12;
  public static final int ATTRS_133_INDEX_13;
  public static final int ATTRS_133_INDEX_14;
  public static final int ATTRS_133_INDEX_15;
  public static final int ATTRS_133_INDEX_16;
  public static final int ATTRS_133_INDEX_17;
  public static final int ATTRS_133_INDEX_18;
  public static final int ATTRS_133_INDEX_19;
  public static final int ATTRS_133_INDEX_20;
  public static final int ATTRS_133_INDEX_21;
  public static final int ATTRS_133_INDEX_22;
  public static final int ATTRS_133_INDEX_23;
  public static final int ATTRS_133_INDEX_24;
  public static final int ATTRS_133_INDEX_25;
  public static final int ATTRS_133_INDEX_26;
  public static final int ATTRS_133_INDEX_27;
  public static final int ATTRS_133_INDEX_28;
  public static final int ATTRS_133_INDEX_29;
  public static final int ATTRS_133_INDEX_30;
  public static final int ATTRS_133_INDEX_31;
  public static final int ATTRS_133_INDEX_32;
  public static final int ATTRS_133_INDEX_33;
  public static final int ATTRS_133_INDEX_34;
  public static final int ATTRS_133_INDEX_35;
  public static final int ATTRS_133_INDEX_36;
  public static final int ATTRS_133_INDEX_37;
  public static final int ATTRS_133_INDEX_38;
  public static final int ATTRS_133_INDEX_39;
  public static final int ATTRS_133_INDEX_40;
  public static final int ATTRS_133_INDEX_41;
  public static final int ATTRS_133_INDEX_42;
  public static final int ATTRS_133_INDEX_43;
  public static final int ATTRS_133_INDEX_44;
  public static final int ATTRS_133_INDEX_45;
  public static final int ATTRS_133_INDEX_46;
  public static final int ATTRS_133_INDEX_47;
  public static final int ATTRS_133_INDEX_48;
  public static final int ATTRS_133_INDEX_49;
  public static final int ATTRS_133_INDEX_50;
  public static final int ATTRS_133_INDEX_51;
  public static final int ATTRS_133_INDEX_52;
  public static final int ATTRS_133_INDEX_53;
  public static final int ATTRS_133_INDEX_54;
  public static final int ATTRS_133_INDEX_55;
  public static final int ATTRS_133_INDEX_56;
  public static final int ATTRS_133_INDEX_57;
  public static final int ATTRS_133_INDEX_58;
  public static final int ATTRS_133_INDEX_59;
  public static final int ATTRS_133_INDEX_60;
  public static final int ATTRS_133_INDEX_61;
  /**
   * This is the first field after the two unnamed positions; ATTRS_133[64] is 2130969885, and
   * INDEX_73 reads the last element, 2130969921.
   */
  public static final int ATTRS_133_INDEX_64;
  public static final int ATTRS_133_INDEX_65;
  public static final int ATTRS_133_INDEX_66;
  public static final int ATTRS_133_INDEX_67;
  public static final int ATTRS_133_INDEX_68;
  public static final int ATTRS_133_INDEX_69;
  public static final int ATTRS_133_INDEX_70;
  public static final int ATTRS_133_INDEX_71;
  public static final int ATTRS_133_INDEX_72;
  public static final int ATTRS_133_INDEX_73;
  public static final int[] ATTRS_134;
  /**
   * All three positions of ATTRS_134 are named, reading 16842804, 2130969095 and 2130969096.
   */
  public static final int ATTRS_134_INDEX_0;
  public static final int ATTRS_134_INDEX_1;
  public static final int ATTRS_134_INDEX_2;
  public static final int[] ATTRS_135;
  public static final int[] ATTRS_136;
  public static final int[] ATTRS_137;
  public static final int[] ATTRS_138;
  public static final int[] ATTRS_139;
  public static final int[] ATTRS_140;
  public static final int[] ATTRS_141;
  public static final int[] ATTRS_142;
  /**
   * ATTRS_143 is the last of the 143 array fields. Like every array from ATTRS_135 on, it has no
   * index fields.
   */
  public static final int[] ATTRS_143;

  static {
    // ATTRS_1 gets 29 ids. Each statement in this block uses only literals and reads no other
    // field, so statements could be reordered without changing any value. When the class is first
    // initialized, they run top to bottom.
    ATTRS_1 = new int[]{2130968664, 2130968671, 2130968672, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956,
            2130968957, 2130969004, 2130969044, 2130969045, 2130969079, 2130969210, 2130969218, 2130969226,
            2130969227, 2130969231, 2130969252, 2130969277, 2130969405, 2130969632, 2130969700, 2130969719,
            2130969720, 2130969912, 2130969916, 2130970064, 2130970078};
    // ATTRS_2's single id, 16842931, is also element 0 of ATTRS_44, ATTRS_69 and ATTRS_102.
    ATTRS_2 = new int[]{16842931};
    ATTRS_3 = new int[]{16843071};
    // ATTRS_4 is a zero-length array, not null. Its length reads 0 and a loop over it runs zero
    // times, but any index into it throws ArrayIndexOutOfBoundsException.
    ATTRS_4 = new int[0];
    ATTRS_5 = new int[]{2130968664, 2130968671, 2130968867, 2130969210, 2130969916, 2130970078};
    ATTRS_6 = new int[]{2130969112, 2130969259};
    ATTRS_7 = new int[]{16842994, 2130968762, 2130968765, 2130969394, 2130969395, 2130969627, 2130969825, 2130969845};
    ATTRS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    ATTRS_9 = new int[]{16842960, 16843161};
    ATTRS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    ATTRS_11 = new int[]{16842964, 16843919, 16844096, 2130969079, 2130969113, 2130969383, 2130969384, 2130969385,
            2130969902};
    ATTRS_12 = new int[]{2130969893, 2130969894, 2130969898, 2130969899};
    ATTRS_13 = new int[]{2130969379, 2130969380, 2130969381};
    // ATTRS_14 is built the same way as ATTRS_4 but is a separate empty array object, so a
    // reference comparison between the two is false.
    ATTRS_14 = new int[0];
    ATTRS_15 = new int[]{16843033, 2130969881, 2130970061, 2130970062};
    ATTRS_16 = new int[]{16843074, 2130970054, 2130970055, 2130970056};
    ATTRS_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    ATTRS_18 = new int[]{16842804, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969062, 2130969063, 2130969064, 2130969065, 2130969083, 2130969148,
            2130969184, 2130969193, 2130969307, 2130969387, 2130969969, 2130970024};
    ATTRS_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968617, 2130968626, 2130968627, 2130968628, 2130968629, 2130968654,
            2130968734, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968767, 2130968768,
            2130968796, 2130968807, 2130968880, 2130968881, 2130968882, 2130968884, 2130968885, 2130968886,
            2130968887, 2130968912, 2130968914, 2130968936, 2130968967, 2130969035, 2130969040, 2130969041,
            2130969047, 2130969052, 2130969070, 2130969071, 2130969075, 2130969076, 2130969078, 2130969226,
            2130969245, 2130969390, 2130969391, 2130969392, 2130969393, 2130969396, 2130969397, 2130969398,
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969664, 2130969665,
            2130969666, 2130969699, 2130969701, 2130969727, 2130969730, 2130969731, 2130969732, 2130969770,
            2130969775, 2130969777, 2130969778, 2130969856, 2130969857, 2130969931, 2130969992, 2130969994,
            2130969995, 2130969996, 2130969998, 2130969999, 2130970000, 2130970001, 2130970012, 2130970013,
            2130970081, 2130970082, 2130970084, 2130970085, 2130970146, 2130970163, 2130970164, 2130970165,
            2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172};
    // ATTRS_20 gets 27 ids, matching the 27 index fields assigned right after it. ATTRS_20[18],
    // for example, is 2130969228.
    ATTRS_20 = new int[]{2130968652, 2130968665, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968691, 2130969228, 2130969229, 2130969306, 2130969483, 2130969487, 2130969641,
            2130969643, 2130970144, 2130970145};
    // Each index field receives the literal position it names, and these literals are kept in step
    // with the array only by hand. Inserting an id at position 5 of ATTRS_20 would shift every
    // later id by one, so ATTRS_20_INDEX_6 onward would each read the id that used to sit one
    // position earlier.
    ATTRS_20_INDEX_0 = 0;
    ATTRS_20_INDEX_1 = 1;
    ATTRS_20_INDEX_2 = 2;
    ATTRS_20_INDEX_3 = 3;
    ATTRS_20_INDEX_4 = 4;
    ATTRS_20_INDEX_5 = 5;
    ATTRS_20_INDEX_6 = 6;
    ATTRS_20_INDEX_7 = 7;
    ATTRS_20_INDEX_8 = 8;
    ATTRS_20_INDEX_9 = 9;
    ATTRS_20_INDEX_10 = 10;
    ATTRS_20_INDEX_11 = 11;
    ATTRS_20_INDEX_12 = 12;
    ATTRS_20_INDEX_13 = 13;
    ATTRS_20_INDEX_14 = 14;
    ATTRS_20_INDEX_15 = 15;
    ATTRS_20_INDEX_16 = 16;
    ATTRS_20_INDEX_17 = 17;
    ATTRS_20_INDEX_18 = 18;
    ATTRS_20_INDEX_19 = 19;
    ATTRS_20_INDEX_20 = 20;
    ATTRS_20_INDEX_21 = 21;
    ATTRS_20_INDEX_22 = 22;
    ATTRS_20_INDEX_23 = 23;
    ATTRS_20_INDEX_24 = 24;
    ATTRS_20_INDEX_25 = 25;
    ATTRS_20_INDEX_26 = 26;
    ATTRS_21 = new int[]{16843065, 2130969215, 2130969253, 2130969258, 2130969507, 2130969816, 2130969818, 2130970094,
            2130970097, 2130970104};
    ATTRS_22 = new int[]{2130968624, 2130968673, 2130969079, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969219, 2130969501, 2130969631, 2130969656, 2130969658, 2130969659,
            2130969742};
    ATTRS_23 = new int[]{16843072, 2130968942, 2130969271, 2130969782, 2130969790};
    ATTRS_23_INDEX_0 = 0;
    ATTRS_23_INDEX_1 = 1;
    ATTRS_23_INDEX_2 = 2;
    // ATTRS_24 gets 24 ids, so valid indexes run from 0 to 23; 2130968707 lies between positions 8
    // and 9 and is absent here, while it forms all of ATTRS_113.
    ATTRS_24 = new int[]{16843039, 16843040, 16843840, 2130968673, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969203, 2130969430, 2130969431,
            2130969432, 2130969656, 2130969658, 2130969659, 2130969663, 2130969782, 2130969790, 2130969815};
    ATTRS_24_INDEX_0 = 0;
    ATTRS_24_INDEX_1 = 1;
    ATTRS_24_INDEX_2 = 2;
    ATTRS_24_INDEX_3 = 3;
    ATTRS_24_INDEX_4 = 4;
    ATTRS_24_INDEX_5 = 5;
    ATTRS_24_INDEX_6 = 6;
    ATTRS_24_INDEX_7 = 7;
    ATTRS_24_INDEX_8 = 8;
    ATTRS_24_INDEX_9 = 9;
    ATTRS_24_INDEX_10 = 10;
    ATTRS_24_INDEX_11 = 11;
    ATTRS_24_INDEX_12 = 12;
    ATTRS_24_INDEX_13 = 13;
    ATTRS_24_INDEX_14 = 14;
    ATTRS_24_INDEX_15 = 15;
    ATTRS_24_INDEX_16 = 16;
    ATTRS_24_INDEX_17 = 17;
    ATTRS_24_INDEX_18 = 18;
    ATTRS_24_INDEX_19 = 19;
    ATTRS_24_INDEX_20 = 20;
    ATTRS_24_INDEX_21 = 21;
    // Because ATTRS_24 has length 24, 23 is the highest valid index. An index field assigned a
    // higher number would still compile but would throw ArrayIndexOutOfBoundsException when used.
    ATTRS_24_INDEX_23 = 23;
    ATTRS_25 = new int[]{2130968633};
    ATTRS_26 = new int[]{2130969726, 2130969813};
    ATTRS_27 = new int[]{16843071, 16843072, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777,
            2130968958, 2130968959, 2130968961, 2130968962, 2130968964};
    ATTRS_28 = new int[]{2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786,
            2130968787, 2130968788, 2130968789};
    ATTRS_28_INDEX_0 = 0;
    ATTRS_29 = new int[]{16843016, 2130968793, 2130968794, 2130968795};
    // ATTRS_30 gets 42 ids; the positions named in the block below must each stay below 42.
    ATTRS_30 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968799, 2130968800,
            2130968804, 2130968805, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814,
            2130968815, 2130968816, 2130968817, 2130968818, 2130968823, 2130968824, 2130968825, 2130968827,
            2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130969097,
            2130969216, 2130969232, 2130969237, 2130969751, 2130969782, 2130969790, 2130969821, 2130970014,
            2130970029};
    ATTRS_30_INDEX_0 = 0;
    ATTRS_30_INDEX_1 = 1;
    ATTRS_30_INDEX_3 = 3;
    ATTRS_30_INDEX_4 = 4;
    ATTRS_30_INDEX_5 = 5;
    ATTRS_30_INDEX_6 = 6;
    ATTRS_30_INDEX_7 = 7;
    ATTRS_30_INDEX_8 = 8;
    ATTRS_30_INDEX_9 = 9;
    ATTRS_30_INDEX_10 = 10;
    ATTRS_30_INDEX_11 = 11;
    ATTRS_30_INDEX_12 = 12;
    ATTRS_30_INDEX_13 = 13;
    ATTRS_30_INDEX_14 = 14;
    ATTRS_30_INDEX_15 = 15;
    ATTRS_30_INDEX_16 = 16;
    ATTRS_30_INDEX_17 = 17;
    ATTRS_30_INDEX_18 = 18;
    ATTRS_30_INDEX_19 = 19;
    ATTRS_30_INDEX_20 = 20;
    ATTRS_30_INDEX_21 = 21;
    ATTRS_30_INDEX_22 = 22;
    ATTRS_30_INDEX_23 = 23;
    ATTRS_30_INDEX_24 = 24;
    ATTRS_30_INDEX_25 = 25;
    ATTRS_30_INDEX_26 = 26;
    ATTRS_30_INDEX_27 = 27;
    ATTRS_30_INDEX_28 = 28;
    ATTRS_30_INDEX_29 = 29;
    ATTRS_30_INDEX_30 = 30;
    ATTRS_30_INDEX_31 = 31;
    ATTRS_30_INDEX_32 = 32;
    ATTRS_30_INDEX_33 = 33;
    ATTRS_30_INDEX_34 = 34;
    ATTRS_30_INDEX_35 = 35;
    ATTRS_30_INDEX_36 = 36;
    ATTRS_30_INDEX_37 = 37;
    ATTRS_30_INDEX_39 = 39;
    ATTRS_30_INDEX_40 = 40;
    ATTRS_30_INDEX_41 = 41;
    ATTRS_31 = new int[]{2130968798, 2130968819, 2130968820, 2130968821, 2130969779, 2130969846, 2130969848};
    ATTRS_32 = new int[]{2130969254, 2130969256, 2130969257};
    ATTRS_33 = new int[]{2130968856, 2130968859};
    ATTRS_33_INDEX_0 = 0;
    ATTRS_33_INDEX_1 = 1;
    ATTRS_34 = new int[]{2130968857, 2130969461, 2130969780};
    ATTRS_34_INDEX_0 = 0;
    ATTRS_34_INDEX_1 = 1;
    ATTRS_34_INDEX_2 = 2;
    // ATTRS_35 shares 2130970064 with ATTRS_1 and ATTRS_135 but has no index fields, so any
    // position reading of it depends on the order of ids written here.
    ATTRS_35 = new int[]{2130968871, 2130968872, 2130968873, 2130968965, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969130, 2130969195, 2130969486, 2130969759,
            2130969761, 2130969903, 2130970064, 2130970066, 2130970067, 2130970074, 2130970077, 2130970080};
    ATTRS_36 = new int[]{2130969317, 2130969318};
    ATTRS_37 = new int[]{16843173, 16843551, 16844359, 2130968634, 2130969302};
    ATTRS_38 = new int[]{16843015, 2130968759, 2130968769, 2130968770};
    // ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67 share long runs of the same ids, and none of them
    // has index fields. The same id lands at different positions in each: 2130968697 is
    // ATTRS_39[29] but ATTRS_67[9].
    ATTRS_39 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641,
            2130968697, 2130968698, 2130968699, 2130968791, 2130968947, 2130968948, 2130969056, 2130969164,
            2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181,
            2130969182, 2130969206, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969374, 2130969377, 2130969382, 2130969621, 2130969622, 2130969672, 2130969681, 2130969692,
            2130969721, 2130969722, 2130969723, 2130970107, 2130970109, 2130970111, 2130970152};
    ATTRS_40 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968697, 2130968698, 2130968699,
            2130968791, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968944, 2130968947,
            2130968948, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969206, 2130969311, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969371, 2130969372, 2130969373, 2130969374, 2130969377, 2130969378, 2130969382};
    ATTRS_41 = new int[]{2130968950, 2130969686};
    ATTRS_42 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968638, 2130968641, 2130968697, 2130968698, 2130968699, 2130968791, 2130968943, 2130968947,
            2130968948, 2130969033, 2130969056, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969206, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969372, 2130969373, 2130969374, 2130969377, 2130969382, 2130969621, 2130969622, 2130969672,
            2130969681, 2130969692, 2130969723, 2130970109, 2130970111};
    ATTRS_43 = new int[]{2130969301, 2130969901};
    ATTRS_44 = new int[]{16842931, 2130969314, 2130969315, 2130969316, 2130969365, 2130969375, 2130969376};
    ATTRS_45 = new int[]{2130968651, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969003, 2130969005,
            2130969006, 2130969007, 2130969503};
    ATTRS_46 = new int[]{2130968648, 2130968649, 2130968694, 2130968879, 2130969061, 2130969202, 2130969855, 2130970035};
    ATTRS_47 = new int[]{2130969079};
    ATTRS_48 = new int[]{2130968870, 2130969079, 2130969123, 2130969124, 2130969216, 2130969821, 2130969835};
    ATTRS_49 = new int[]{2130968700, 2130968701};
    ATTRS_49_INDEX_0 = 0;
    ATTRS_49_INDEX_1 = 1;
    ATTRS_50 = new int[]{16842766, 2130968673, 2130968674, 2130968733, 2130969079, 2130969097, 2130969138, 2130969139,
            2130969216, 2130969230, 2130969485, 2130969716, 2130969751, 2130969782, 2130969790, 2130969821,
            2130970137};
    ATTRS_51 = new int[]{2130968700};
    ATTRS_51_INDEX_0 = 0;
    ATTRS_52 = new int[]{2130969288, 2130969388};
    ATTRS_53 = new int[]{2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191};
    ATTRS_54 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969192, 2130969193, 2130969194,
            2130970116};
    ATTRS_55 = new int[]{16843017, 16843264, 2130969197};
    ATTRS_55_INDEX_0 = 0;
    ATTRS_55_INDEX_1 = 1;
    ATTRS_55_INDEX_2 = 2;
    ATTRS_56 = new int[]{16842755, 16842960, 16842961};
    ATTRS_57 = new int[]{16842755, 16842961};
    ATTRS_58 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    ATTRS_59 = new int[]{16843173, 16844052};
    ATTRS_60 = new int[]{2130968636, 2130968730, 2130968752, 2130968966, 2130968989, 2130969246, 2130969247, 2130969248,
            2130969249, 2130969654, 2130969753, 2130969754, 2130969756, 2130970155};
    ATTRS_61 = new int[]{2130969430, 2130969431, 2130969432, 2130969656, 2130969658, 2130969659, 2130969661, 2130969663};
    ATTRS_62 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968993, 2130969199, 2130969621, 2130969623, 2130970107, 2130970109,
            2130970111};
    ATTRS_63 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968993, 2130969199, 2130969621, 2130969623, 2130970109, 2130970111, 2130970157,
            2130970158, 2130970159, 2130970160, 2130970161};
    ATTRS_64 = new int[]{2130968993, 2130969056, 2130969199, 2130969299, 2130969623, 2130969672, 2130969675, 2130969676,
            2130969677, 2130969678, 2130969849, 2130970109};
    // ATTRS_65 matches ATTRS_63 in its first 16 ids and then adds 2130970156 before the shared
    // tail. That one extra id shifts 2130970157 from ATTRS_63[16] to ATTRS_65[17].
    ATTRS_65 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968993, 2130969199, 2130969621, 2130969623, 2130970109, 2130970111, 2130970156,
            2130970157, 2130970158, 2130970159, 2130970160};
    ATTRS_66 = new int[]{2130969199, 2130969623, 2130969624, 2130969625, 2130969644, 2130969646, 2130969647, 2130970113,
            2130970114, 2130970115, 2130970148, 2130970149, 2130970150};
    ATTRS_67 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968697, 2130968698, 2130968699, 2130968791, 2130968947, 2130968948, 2130969206, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969366, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969377, 2130969382, 2130969484,
            2130969489, 2130969506, 2130969510};
    ATTRS_68 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969045, 2130969050, 2130969499, 2130969819};
    ATTRS_69 = new int[]{16842931, 16842996, 16842997, 16843137};
    ATTRS_70 = new int[]{2130969251, 2130969255, 2130970103};
    ATTRS_71 = new int[]{16843436, 16843437};
    ATTRS_72 = new int[]{2130968666, 2130968667, 2130968668, 2130968669, 2130968673};
    ATTRS_73 = new int[]{2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438};
    // ATTRS_74 gets seven ids, and the seven index fields below cover them all.
    ATTRS_74 = new int[]{16843296, 16843916, 2130969069, 2130969841, 2130969842, 2130969843, 2130969844};
    ATTRS_74_INDEX_0 = 0;
    ATTRS_74_INDEX_1 = 1;
    ATTRS_74_INDEX_2 = 2;
    ATTRS_74_INDEX_3 = 3;
    ATTRS_74_INDEX_4 = 4;
    ATTRS_74_INDEX_5 = 5;
    ATTRS_74_INDEX_6 = 6;
    // ATTRS_75 gets 22 ids; its index fields below skip positions 17 and 18.
    ATTRS_75 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968977,
            2130969079, 2130969231, 2130969233, 2130969234, 2130969235, 2130969238, 2130969239, 2130969751,
            2130969782, 2130969790, 2130969904, 2130969905, 2130970079};
    ATTRS_75_INDEX_0 = 0;
    ATTRS_75_INDEX_1 = 1;
    ATTRS_75_INDEX_2 = 2;
    ATTRS_75_INDEX_3 = 3;
    ATTRS_75_INDEX_4 = 4;
    ATTRS_75_INDEX_5 = 5;
    ATTRS_75_INDEX_6 = 6;
    ATTRS_75_INDEX_7 = 7;
    ATTRS_75_INDEX_8 = 8;
    ATTRS_75_INDEX_9 = 9;
    ATTRS_75_INDEX_10 = 10;
    ATTRS_75_INDEX_11 = 11;
    ATTRS_75_INDEX_12 = 12;
    ATTRS_75_INDEX_13 = 13;
    ATTRS_75_INDEX_14 = 14;
    ATTRS_75_INDEX_15 = 15;
    ATTRS_75_INDEX_16 = 16;
    ATTRS_75_INDEX_19 = 19;
    ATTRS_75_INDEX_20 = 20;
    ATTRS_75_INDEX_21 = 21;
    ATTRS_76 = new int[]{16842766, 2130968797, 2130969779, 2130969848};
    ATTRS_76_INDEX_0 = 0;
    ATTRS_76_INDEX_1 = 1;
    ATTRS_76_INDEX_2 = 2;
    ATTRS_76_INDEX_3 = 3;
    // ATTRS_77 gets eleven ids; no index field is assigned for positions 0 or 6.
    ATTRS_77 = new int[]{16843277, 2130968673, 2130969010, 2130969011, 2130969012, 2130969013, 2130969638, 2130969729,
            2130970173, 2130970174, 2130970175};
    ATTRS_77_INDEX_1 = 1;
    ATTRS_77_INDEX_2 = 2;
    ATTRS_77_INDEX_3 = 3;
    ATTRS_77_INDEX_4 = 4;
    ATTRS_77_INDEX_5 = 5;
    ATTRS_77_INDEX_7 = 7;
    ATTRS_77_INDEX_8 = 8;
    ATTRS_77_INDEX_9 = 9;
    ATTRS_77_INDEX_10 = 10;
    ATTRS_78 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969269, 2130969281, 2130969282, 2130969289,
            2130969290, 2130969295};
    ATTRS_78_INDEX_0 = 0;
    ATTRS_78_INDEX_1 = 1;
    ATTRS_78_INDEX_2 = 2;
    ATTRS_78_INDEX_3 = 3;
    ATTRS_78_INDEX_4 = 4;
    ATTRS_78_INDEX_5 = 5;
    ATTRS_78_INDEX_6 = 6;
    ATTRS_78_INDEX_7 = 7;
    ATTRS_78_INDEX_8 = 8;
    ATTRS_78_INDEX_9 = 9;
    ATTRS_79 = new int[]{16843237, 2130968774, 2130968799, 2130968801, 2130968802, 2130968803, 2130968804, 2130969751,
            2130969782, 2130969790, 2130969895, 2130969904, 2130969905};
    // ATTRS_80 gets eleven ids and shares 16843015, 2130968759 and 2130968769 with ATTRS_38, where
    // they sit at positions 0, 1 and 2, against 0, 1 and 5 here.
    ATTRS_80 = new int[]{16843015, 2130968759, 2130968761, 2130968763, 2130968764, 2130968769, 2130968790, 2130968806,
            2130969101, 2130969108, 2130970139};
    ATTRS_80_INDEX_0 = 0;
    ATTRS_80_INDEX_1 = 1;
    ATTRS_80_INDEX_2 = 2;
    ATTRS_80_INDEX_3 = 3;
    ATTRS_80_INDEX_4 = 4;
    ATTRS_80_INDEX_6 = 6;
    ATTRS_80_INDEX_7 = 7;
    ATTRS_80_INDEX_8 = 8;
    ATTRS_80_INDEX_9 = 9;
    ATTRS_80_INDEX_10 = 10;
    ATTRS_81 = new int[]{2130969896, 2130969897};
    ATTRS_82 = new int[]{2130969046, 2130969048, 2130969049, 2130969051, 2130969308};
    ATTRS_83 = new int[]{2130968769, 2130970139};
    ATTRS_83_INDEX_0 = 0;
    ATTRS_83_INDEX_1 = 1;
    ATTRS_84 = new int[]{2130969782, 2130969790};
    ATTRS_84_INDEX_0 = 0;
    ATTRS_84_INDEX_1 = 1;
    ATTRS_85 = new int[]{2130970039, 2130970040, 2130970041, 2130970042, 2130970098, 2130970099, 2130970100};
    ATTRS_86 = new int[]{16843958, 16844159, 2130969387};
    ATTRS_86_INDEX_0 = 0;
    ATTRS_86_INDEX_1 = 1;
    ATTRS_86_INDEX_2 = 2;
    ATTRS_87 = new int[]{16842804, 16844159, 2130969387};
    ATTRS_87_INDEX_0 = 0;
    ATTRS_87_INDEX_1 = 1;
    ATTRS_87_INDEX_2 = 2;
    ATTRS_88 = new int[]{2130968673, 2130968858, 2130969300};
    ATTRS_89 = new int[]{2130969406, 2130969408, 2130969631, 2130969913, 2130970065};
    ATTRS_89_INDEX_0 = 0;
    ATTRS_89_INDEX_1 = 1;
    ATTRS_89_INDEX_2 = 2;
    ATTRS_89_INDEX_3 = 3;
    ATTRS_89_INDEX_4 = 4;
    ATTRS_90 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    ATTRS_91 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635, 2130968951,
            2130969238, 2130969239, 2130969642, 2130969817, 2130970087};
    ATTRS_92 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969715, 2130969906};
    ATTRS_93 = new int[]{2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517};
    ATTRS_94 = new int[]{2130968638, 2130968641, 2130969056, 2130969620, 2130969622, 2130969672, 2130969721, 2130969722,
            2130969723, 2130970109};
    ATTRS_95 = new int[]{2130969645, 2130969648};
    ATTRS_96 = new int[]{2130968645, 2130968990, 2130969311, 2130969581, 2130969621, 2130969822};
    ATTRS_97 = new int[]{2130969022, 2130969312};
    ATTRS_98 = new int[]{2130969966, 2130969967, 2130969968};
    // ATTRS_99 gets five ids, and all five are named below, ending with 2130969782 at position 4.
    ATTRS_99 = new int[]{16843093, 16843097, 16843173, 2130969429, 2130969782};
    ATTRS_99_INDEX_0 = 0;
    ATTRS_99_INDEX_1 = 1;
    ATTRS_99_INDEX_2 = 2;
    ATTRS_99_INDEX_3 = 3;
    ATTRS_99_INDEX_4 = 4;
    // ATTRS_100 gets sixteen ids, and the sixteen index fields below each take their own position,
    // 0 through 15.
    ATTRS_100 = new int[]{2130968615, 2130968673, 2130969079, 2130969267, 2130969268, 2130969273, 2130969274, 2130969278,
            2130969279, 2130969280, 2130969292, 2130969293, 2130969294, 2130969295, 2130969305, 2130969500};
    ATTRS_100_INDEX_0 = 0;
    ATTRS_100_INDEX_1 = 1;
    ATTRS_100_INDEX_2 = 2;
    ATTRS_100_INDEX_3 = 3;
    ATTRS_100_INDEX_4 = 4;
    ATTRS_100_INDEX_5 = 5;
    ATTRS_100_INDEX_6 = 6;
    ATTRS_100_INDEX_7 = 7;
    ATTRS_100_INDEX_8 = 8;
    ATTRS_100_INDEX_9 = 9;
    ATTRS_100_INDEX_10 = 10;
    ATTRS_100_INDEX_11 = 11;
    ATTRS_100_INDEX_12 = 12;
    ATTRS_100_INDEX_13 = 13;
    ATTRS_100_INDEX_14 = 14;
    ATTRS_100_INDEX_15 = 15;
    ATTRS_101 = new int[]{2130969209, 2130969276, 2130969502, 2130969656, 2130969661, 2130969663, 2130969782, 2130969790};
    ATTRS_102 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968736, 2130969048, 2130969049, 2130969067,
            2130969079, 2130969209, 2130969268, 2130969270, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969291, 2130969293, 2130969295, 2130969296, 2130969500, 2130969782, 2130969790, 2130969907,
            2130969908, 2130969909, 2130969910, 2130970088};
    ATTRS_103 = new int[]{2130968855, 2130969964};
    ATTRS_104 = new int[]{2130968653, 2130969053, 2130969054, 2130969055, 2130969386, 2130969480, 2130969488, 2130969626,
            2130969636, 2130969650, 2130969752, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867,
            2130970089, 2130970090, 2130970091};
    ATTRS_105 = new int[]{16843126, 16843465, 2130969653};
    ATTRS_106 = new int[]{2130969892};
    ATTRS_107 = new int[]{16842972, 16843551, 2130969353, 2130969621, 2130970152};
    ATTRS_108 = new int[]{2130969461};
    ATTRS_108_INDEX_0 = 0;
    ATTRS_109 = new int[]{2130969508, 2130970143};
    ATTRS_110 = new int[]{2130969655, 2130969662};
    ATTRS_111 = new int[]{16842948, 16842987, 16842993, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969313, 2130969749, 2130969854, 2130969882};
    ATTRS_111_INDEX_0 = 0;
    ATTRS_112 = new int[]{2130969261};
    ATTRS_113 = new int[]{2130968707};
    ATTRS_113_INDEX_0 = 0;
    ATTRS_114 = new int[]{16842804, 16843087, 16843088, 2130968673, 2130969023, 2130969026, 2130969079, 2130969196,
            2130969217, 2130969631, 2130969904, 2130969905, 2130970063};
    ATTRS_115 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640,
            2130968655, 2130968663, 2130968673, 2130968860, 2130968941, 2130969025, 2130969204, 2130969209,
            2130969217, 2130969240, 2130969310, 2130969724, 2130969725, 2130969767, 2130969768, 2130969769,
            2130969911, 2130969922, 2130970138, 2130970153};
    ATTRS_116 = new int[]{2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980,
            2130968981, 2130968982};
    ATTRS_116_INDEX_0 = 0;
    ATTRS_116_INDEX_1 = 1;
    ATTRS_116_INDEX_2 = 2;
    ATTRS_116_INDEX_3 = 3;
    ATTRS_116_INDEX_4 = 4;
    ATTRS_116_INDEX_5 = 5;
    ATTRS_116_INDEX_6 = 6;
    ATTRS_116_INDEX_7 = 7;
    ATTRS_116_INDEX_8 = 8;
    ATTRS_116_INDEX_9 = 9;
    ATTRS_117 = new int[]{2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969782,
            2130969790, 2130969904, 2130969905};
    // ATTRS_118 gets eight ids, but only positions 2 through 6 receive index fields below.
    ATTRS_118 = new int[]{16843039, 16843040, 16843840, 2130968673, 2130968702, 2130968970, 2130969782, 2130969790};
    ATTRS_118_INDEX_2 = 2;
    ATTRS_118_INDEX_3 = 3;
    ATTRS_118_INDEX_4 = 4;
    ATTRS_118_INDEX_5 = 5;
    ATTRS_118_INDEX_6 = 6;
    ATTRS_119 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969207, 2130969208, 2130969303, 2130969304,
            2130969509, 2130970036, 2130970037, 2130970038, 2130970043, 2130970044, 2130970045, 2130970049,
            2130970050, 2130970051, 2130970052, 2130970053, 2130970057, 2130970058, 2130970059, 2130970094,
            2130970095, 2130970096, 2130970101, 2130970102, 2130970103};
    ATTRS_120 = new int[]{2130969851, 2130969852, 2130969853};
    ATTRS_121 = new int[]{16843039, 2130968613, 2130968642, 2130968670, 2130968673, 2130968674, 2130969079, 2130969481,
            2130969782, 2130969790};
    ATTRS_121_INDEX_0 = 0;
    ATTRS_121_INDEX_1 = 1;
    ATTRS_121_INDEX_2 = 2;
    ATTRS_121_INDEX_3 = 3;
    ATTRS_121_INDEX_4 = 4;
    ATTRS_121_INDEX_5 = 5;
    ATTRS_121_INDEX_6 = 6;
    ATTRS_121_INDEX_7 = 7;
    ATTRS_121_INDEX_8 = 8;
    ATTRS_121_INDEX_9 = 9;
    ATTRS_122 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969700};
    ATTRS_123 = new int[]{16842960, 2130968949};
    // ATTRS_124 holds the same six ids in the same order as ATTRS_8 but is a separate array.
    // ATTRS_124 == ATTRS_8 is false, java.util.Arrays.equals on them is true, and a write into one
    // does not show in the other.
    ATTRS_124 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    // ATTRS_125's single id, 16843161, is also ATTRS_9[1] and ATTRS_10[0].
    ATTRS_125 = new int[]{16843161};
    ATTRS_126 = new int[]{2130969027};
    ATTRS_127 = new int[]{16843044, 16843045, 16843074, 2130969824, 2130969862, 2130969927, 2130969928, 2130969932,
            2130970046, 2130970047, 2130970048, 2130970093, 2130970105, 2130970106};
    ATTRS_128 = new int[]{2130970139};
    ATTRS_128_INDEX_0 = 0;
    ATTRS_129 = new int[]{16842754, 16842994, 16843087};
    ATTRS_130 = new int[]{2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942,
            2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950,
            2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969958, 2130969959,
            2130969961, 2130969962, 2130969963};
    // ATTRS_131's last four ids also appear in ATTRS_18, at positions 16, 17, 20 and 21 there.
    // ATTRS_131_INDEX_12 therefore cannot be reused to read ATTRS_18.
    ATTRS_131 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969184, 2130969193, 2130969969, 2130970024};
    ATTRS_131_INDEX_0 = 0;
    ATTRS_131_INDEX_1 = 1;
    ATTRS_131_INDEX_2 = 2;
    ATTRS_131_INDEX_3 = 3;
    ATTRS_131_INDEX_4 = 4;
    ATTRS_131_INDEX_5 = 5;
    ATTRS_131_INDEX_6 = 6;
    ATTRS_131_INDEX_7 = 7;
    ATTRS_131_INDEX_8 = 8;
    ATTRS_131_INDEX_9 = 9;
    ATTRS_131_INDEX_10 = 10;
    ATTRS_131_INDEX_12 = 12;
    ATTRS_131_INDEX_14 = 14;
    ATTRS_132 = new int[]{2130970019};
    ATTRS_132_INDEX_0 = 0;
    // ATTRS_133 gets 74 ids, the longest array that has index fields; its 72 fields follow.
    ATTRS_133 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968741, 2130968742,
            2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750,
            2130968751, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968991,
            2130968992, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109,
            2130969110, 2130969114, 2130969211, 2130969212, 2130969213, 2130969214, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969683,
            2130969684, 2130969685, 2130969712, 2130969713, 2130969714, 2130969782, 2130969790, 2130969885,
            2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969919, 2130969920,
            2130969921};
    ATTRS_133_INDEX_0 = 0;
    ATTRS_133_INDEX_1 = 1;
    ATTRS_133_INDEX_2 = 2;
    ATTRS_133_INDEX_3 = 3;
    ATTRS_133_INDEX_4 = 4;
    ATTRS_133_INDEX_5 = 5;
    ATTRS_133_INDEX_6 = 6;
    ATTRS_133_INDEX_7 = 7;
    ATTRS_133_INDEX_8 = 8;
    ATTRS_133_INDEX_9 = 9;
    ATTRS_133_INDEX_10 = 10;
    ATTRS_133_INDEX_11 = 11;
    ATTRS_133_INDEX_12 = 12;
    ATTRS_133_INDEX_13 = 13;
    ATTRS_133_INDEX_14 = 14;
    ATTRS_133_INDEX_15 = 15;
    ATTRS_133_INDEX_16 = 16;
    ATTRS_133_INDEX_17 = 17;
    ATTRS_133_INDEX_18 = 18;
    ATTRS_133_INDEX_19 = 19;
    ATTRS_133_INDEX_20 = 20;
    ATTRS_133_INDEX_21 = 21;
    ATTRS_133_INDEX_22 = 22;
    ATTRS_133_INDEX_23 = 23;
    ATTRS_133_INDEX_24 = 24;
    ATTRS_133_INDEX_25 = 25;
    ATTRS_133_INDEX_26 = 26;
    ATTRS_133_INDEX_27 = 27;
    ATTRS_133_INDEX_28 = 28;
    ATTRS_133_INDEX_29 = 29;
    ATTRS_133_INDEX_30 = 30;
    ATTRS_133_INDEX_31 = 31;
    ATTRS_133_INDEX_32 = 32;
    ATTRS_133_INDEX_33 = 33;
    ATTRS_133_INDEX_34 = 34;
    ATTRS_133_INDEX_35 = 35;
    ATTRS_133_INDEX_36 = 36;
    ATTRS_133_INDEX_37 = 37;
    ATTRS_133_INDEX_38 = 38;
    ATTRS_133_INDEX_39 = 39;
    ATTRS_133_INDEX_40 = 40;
    ATTRS_133_INDEX_41 = 41;
    ATTRS_133_INDEX_42 = 42;
    ATTRS_133_INDEX_43 = 43;
    ATTRS_133_INDEX_44 = 44;
    ATTRS_133_INDEX_45 = 45;
    ATTRS_133_INDEX_46 = 46;
    ATTRS_133_INDEX_47 = 47;
    ATTRS_133_INDEX_48 = 48;
    ATTRS_133_INDEX_49 = 49;
    ATTRS_133_INDEX_50 = 50;
    ATTRS_133_INDEX_51 = 51;
    ATTRS_133_INDEX_52 = 52;
    ATTRS_133_INDEX_53 = 53;
    ATTRS_133_INDEX_54 = 54;
    ATTRS_133_INDEX_55 = 55;
    ATTRS_133_INDEX_56 = 56;
    ATTRS_133_INDEX_57 = 57;
    ATTRS_133_INDEX_58 = 58;
    ATTRS_133_INDEX_59 = 59;
    ATTRS_133_INDEX_60 = 60;
    ATTRS_133_INDEX_61 = 61;
    ATTRS_133_INDEX_64 = 64;
    ATTRS_133_INDEX_65 = 65;
    ATTRS_133_INDEX_66 = 66;
    ATTRS_133_INDEX_67 = 67;
    ATTRS_133_INDEX_68 = 68;
    ATTRS_133_INDEX_69 = 69;
    ATTRS_133_INDEX_70 = 70;
    ATTRS_133_INDEX_71 = 71;
    ATTRS_133_INDEX_72 = 72;
    ATTRS_133_INDEX_73 = 73;
    ATTRS_134 = new int[]{16842804, 2130969095, 2130969096};
    ATTRS_134_INDEX_0 = 0;
    ATTRS_134_INDEX_1 = 1;
    ATTRS_134_INDEX_2 = 2;
    // ATTRS_135 contains the run 2130968952 through 2130968957 that ATTRS_1 also holds, at
    // positions 5 to 10 here against 3 to 8 there.
    ATTRS_135 = new int[]{16842927, 16843072, 2130968760, 2130968868, 2130968869, 2130968952, 2130968953, 2130968954,
            2130968955, 2130968956, 2130968957, 2130969405, 2130969407, 2130969482, 2130969500, 2130969629,
            2130969630, 2130969700, 2130969912, 2130969914, 2130969915, 2130970064, 2130970068, 2130970069,
            2130970070, 2130970071, 2130970072, 2130970073, 2130970075, 2130970076};
    ATTRS_136 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673, 2130969820};
    ATTRS_137 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970107};
    ATTRS_138 = new int[]{16842960, 2130968661, 2130968945, 2130968946, 2130969073, 2130969312, 2130969618, 2130969672,
            2130969883, 2130970108, 2130970110};
    ATTRS_139 = new int[]{2130968949, 2130969738, 2130969739, 2130969740, 2130969741};
    ATTRS_140 = new int[]{16842752, 16842970, 2130969657, 2130969660, 2130970034};
    ATTRS_141 = new int[]{16842964, 2130968673, 2130968674};
    // ATTRS_142's single id, 16842948, is element 0 of ATTRS_39, ATTRS_40, ATTRS_42, ATTRS_67 and
    // ATTRS_111.
    ATTRS_142 = new int[]{16842948};
    // This is the last assignment. Once it runs, all 143 arrays and every index field hold their
    // values and class initialization completes.
    ATTRS_143 = new int[]{16842960, 16842994, 16842995};
  }
}
