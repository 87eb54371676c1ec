/*
 * Keeps fixed tables of integer attribute ids as public static int arrays, and for some of them
 * int constants whose value is a position inside that same array. A lookup pairs the two by name:
 * ATTRS_n is the set and ATTRS_n_INDEX_k the offset, so ATTRS_n[ATTRS_n_INDEX_k] returns the id
 * stored there. The class is abstract and holds only static fields set from literals, so it is
 * used through the class name and has no state beyond these tables. Nothing ties an index constant
 * to its array except the shared name prefix, so each one must equal the slot it names.
 */
package app.resources;

// Sets of attribute ids, each followed by the positions of single attributes within that set.
public abstract class ResourceIds {
	/**
	 * Holds 29 ids in ascending order, valid from index 0 to 28, and no position constant is
	 * declared for it. The id 2130969017 sits here at position 12 but at position 3 in ATTRS_11, 2
	 * in ATTRS_22, 0 in ATTRS_46, 1 in ATTRS_47 and 4 in ATTRS_49, which is why a position means
	 * something only together with the array it was taken from. As with every array field here,
	 * final fixes only the reference: writing an element changes it for every reader.
	 */
	public final static int[] ATTRS_1 = {
		2130968645,
		2130968652,
		2130968653,
		2130968885,
		2130968886,
		2130968887,
		2130968888,
		2130968889,
		2130968890,
		2130968929,
		2130968952,
		2130968953,
		2130969017,
		2130969199,
		2130969207,
		2130969215,
		2130969216,
		2130969220,
		2130969233,
		2130969256,
		2130969387,
		2130969613,
		2130969679,
		2130969687,
		2130969688,
		2130969816,
		2130969820,
		2130969942,
		2130969956
	};
	/**
	 * Single-element set whose one id, 16842931, also opens ATTRS_43, ATTRS_68 and ATTRS_101;
	 * those are separate arrays with their own lengths, so only index 0 is valid here.
	 */
	public final static int[] ATTRS_2 = {
		16842931
	};
	/**
	 * Holds only 16843071, the same id that is element 0 of ATTRS_27 and element 11 of ATTRS_38;
	 * index 0 is the only valid one.
	 */
	public final static int[] ATTRS_3 = {
		16843071
	};
	/**
	 * Empty set: its length is 0, so a loop over it does nothing and any index, even 0, throws
	 * ArrayIndexOutOfBoundsException. ATTRS_14 is also empty but is a distinct array object, so
	 * comparing the two with == gives false.
	 */
	public final static int[] ATTRS_4 = {
	};
	/**
	 * Six ids whose first two, 2130968645 and 2130968652, also open ATTRS_1, yet later shared ids
	 * drift apart: 2130969199 is at position 3 here and at 13 in ATTRS_1, so positions cannot be
	 * carried from one array to the other.
	 */
	public final static int[] ATTRS_5 = {
		2130968645,
		2130968652,
		2130968801,
		2130969199,
		2130969820,
		2130969956
	};
	public final static int[] ATTRS_6 = {
		2130969046,
		2130969239
	};
	/**
	 * Eight ids in ascending order, the one smaller value 16842994 first; it has no position
	 * constants, so its valid indices are 0 to 7.
	 */
	public final static int[] ATTRS_7 = {
		16842994,
		2130968731,
		2130968734,
		2130969375,
		2130969376,
		2130969608,
		2130969759,
		2130969767
	};
	/**
	 * Holds the same six ids in the same order as ATTRS_123, but the two fields refer to different
	 * arrays: changing an element of one leaves the other as it is, and equal content shows only
	 * through Arrays.equals, not ==.
	 */
	public final static int[] ATTRS_8 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	/**
	 * Two ids; 16843161 at position 1 here is position 0 of ATTRS_10 and the only element of
	 * ATTRS_124.
	 */
	public final static int[] ATTRS_9 = {
		16842960,
		16843161
	};
	public final static int[] ATTRS_10 = {
		16843161,
		16843849,
		16843850,
		16843851
	};
	/**
	 * Nine ids read through the ATTRS_11_INDEX constants below. Worked case:
	 * ATTRS_11[ATTRS_11_INDEX_3] is ATTRS_11[3], which yields 2130969017.
	 */
	public final static int[] ATTRS_11 = {
		16842964,
		16843919,
		16844096,
		2130969017,
		2130969047,
		2130969364,
		2130969365,
		2130969366,
		2130969805
	};
	/**
	 * Positions 0 through 8 each get a constant, covering all nine slots; 8 is the largest valid
	 * index because the length is 9, and an id appended at the end would sit at position 9, which
	 * no constant here names.
	 */
	public final static int ATTRS_11_INDEX_0 = 0;
	public final static int ATTRS_11_INDEX_1 = 1;
	public final static int ATTRS_11_INDEX_2 = 2;
	public final static int ATTRS_11_INDEX_3 = 3;
	public final static int ATTRS_11_INDEX_4 = 4;
	public final static int ATTRS_11_INDEX_5 = 5;
	public final static int ATTRS_11_INDEX_6 = 6;
	public final static int ATTRS_11_INDEX_7 = 7;
	public final static int ATTRS_11_INDEX_8 = 8;
	public final static int[] ATTRS_12 = {
		2130969796,
		2130969797,
		2130969801,
		2130969802
	};
	/**
	 * Three ids whose positions 0, 1 and 2 are named by the constants that follow; the ids rise by
	 * one from 2130969360 to 2130969362, but the constants hold positions, not ids.
	 */
	public final static int[] ATTRS_13 = {
		2130969360,
		2130969361,
		2130969362
	};
	public final static int ATTRS_13_INDEX_0 = 0;
	public final static int ATTRS_13_INDEX_1 = 1;
	public final static int ATTRS_13_INDEX_2 = 2;
	/**
	 * Second empty set; the same rules as for ATTRS_4 apply, and no position constant exists for
	 * it because no position is valid.
	 */
	public final static int[] ATTRS_14 = {
	};
	public final static int[] ATTRS_15 = {
		16843033,
		2130969784,
		2130969939,
		2130969940
	};
	/**
	 * Four ids starting with 16843074, which is also position 2 of ATTRS_126; no positions are
	 * named for this set.
	 */
	public final static int[] ATTRS_16 = {
		16843074,
		2130969933,
		2130969934,
		2130969935
	};
	public final static int[] ATTRS_17 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667
	};
	/**
	 * Twenty-two ids opening with 16842804; its ids 2130969176, 2130969186, 2130969865 and
	 * 2130969914 also fill positions 12 to 15 of ATTRS_130, where only 12 and 14 have named
	 * constants.
	 */
	public final static int[] ATTRS_18 = {
		16842804,
		2130968639,
		2130968640,
		2130968641,
		2130968642,
		2130968643,
		2130968974,
		2130968975,
		2130968976,
		2130968977,
		2130968979,
		2130968980,
		2130968981,
		2130968982,
		2130969021,
		2130969108,
		2130969176,
		2130969186,
		2130969294,
		2130969368,
		2130969865,
		2130969914
	};
	/**
	 * The largest set here, 127 ids in ascending order, valid from index 0 to 126; it has no
	 * position constants, so inserting an id anywhere in the list shifts every later position by
	 * one.
	 */
	public final static int[] ATTRS_19 = {
		16842839,
		16842926,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968591,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968614,
		2130968617,
		2130968618,
		2130968619,
		2130968620,
		2130968637,
		2130968699,
		2130968723,
		2130968724,
		2130968725,
		2130968726,
		2130968727,
		2130968736,
		2130968737,
		2130968753,
		2130968764,
		2130968814,
		2130968815,
		2130968816,
		2130968818,
		2130968819,
		2130968820,
		2130968821,
		2130968846,
		2130968848,
		2130968870,
		2130968900,
		2130968949,
		2130968950,
		2130968951,
		2130968955,
		2130968960,
		2130968986,
		2130968987,
		2130968990,
		2130968991,
		2130968992,
		2130969215,
		2130969231,
		2130969371,
		2130969372,
		2130969373,
		2130969374,
		2130969377,
		2130969378,
		2130969379,
		2130969380,
		2130969381,
		2130969382,
		2130969383,
		2130969384,
		2130969385,
		2130969651,
		2130969652,
		2130969653,
		2130969678,
		2130969680,
		2130969693,
		2130969695,
		2130969696,
		2130969697,
		2130969730,
		2130969733,
		2130969734,
		2130969735,
		2130969777,
		2130969778,
		2130969829,
		2130969888,
		2130969890,
		2130969891,
		2130969892,
		2130969894,
		2130969895,
		2130969896,
		2130969897,
		2130969903,
		2130969904,
		2130969959,
		2130969960,
		2130969962,
		2130969963,
		2130969998,
		2130970008,
		2130970009,
		2130970010,
		2130970011,
		2130970012,
		2130970013,
		2130970014,
		2130970015,
		2130970016,
		2130970017
	};
	/**
	 * Twenty-two ids, each one named by the ATTRS_20_INDEX constants that follow.
	 */
	public final static int[] ATTRS_20 = {
		2130968646,
		2130968656,
		2130968657,
		2130968658,
		2130968659,
		2130968660,
		2130968662,
		2130968663,
		2130968664,
		2130968665,
		2130968666,
		2130968667,
		2130968668,
		2130968669,
		2130968670,
		2130969217,
		2130969218,
		2130969443,
		2130969620,
		2130969622,
		2130969996,
		2130969997
	};
	/**
	 * Constants run without a gap from 0 to 21, one per slot. Worked case: ATTRS_20_INDEX_6 = 6
	 * selects 2130968662, not 2130968661, because that value is not in the list, so a position
	 * cannot be derived by subtracting one id from another.
	 */
	public final static int ATTRS_20_INDEX_0 = 0;
	public final static int ATTRS_20_INDEX_1 = 1;
	public final static int ATTRS_20_INDEX_2 = 2;
	public final static int ATTRS_20_INDEX_3 = 3;
	public final static int ATTRS_20_INDEX_4 = 4;
	public final static int ATTRS_20_INDEX_5 = 5;
	public final static int ATTRS_20_INDEX_6 = 6;
	public final static int ATTRS_20_INDEX_7 = 7;
	public final static int ATTRS_20_INDEX_8 = 8;
	public final static int ATTRS_20_INDEX_9 = 9;
	public final static int ATTRS_20_INDEX_10 = 10;
	public final static int ATTRS_20_INDEX_11 = 11;
	public final static int ATTRS_20_INDEX_12 = 12;
	public final static int ATTRS_20_INDEX_13 = 13;
	public final static int ATTRS_20_INDEX_14 = 14;
	public final static int ATTRS_20_INDEX_15 = 15;
	public final static int ATTRS_20_INDEX_16 = 16;
	public final static int ATTRS_20_INDEX_17 = 17;
	public final static int ATTRS_20_INDEX_18 = 18;
	public final static int ATTRS_20_INDEX_19 = 19;
	public final static int ATTRS_20_INDEX_20 = 20;
	public final static int ATTRS_20_INDEX_21 = 21;
	public final static int[] ATTRS_21 = {
		16843065,
		2130969204,
		2130969234,
		2130969526,
		2130969752,
		2130969754,
		2130969971,
		2130969974,
		2130969979
	};
	/**
	 * Seventeen ids with no named positions; the consecutive run 2130969065 to 2130969071 fills
	 * positions 3 to 9.
	 */
	public final static int[] ATTRS_22 = {
		2130968616,
		2130968654,
		2130969017,
		2130969065,
		2130969066,
		2130969067,
		2130969068,
		2130969069,
		2130969070,
		2130969071,
		2130969208,
		2130969452,
		2130969612,
		2130969644,
		2130969646,
		2130969647,
		2130969703
	};
	public final static int[] ATTRS_23 = {
		16843072,
		2130968877,
		2130969250
	};
	/**
	 * Twenty-four ids, indices 0 to 23. Positions 14 to 20 hold exactly the seven ids of ATTRS_60
	 * in the same order, and positions 0 to 4 match positions 0 to 4 of ATTRS_117.
	 */
	public final static int[] ATTRS_24 = {
		16843039,
		16843040,
		16843840,
		2130968654,
		2130968688,
		2130968689,
		2130968690,
		2130968691,
		2130968692,
		2130968694,
		2130968695,
		2130968696,
		2130968697,
		2130969193,
		2130969392,
		2130969393,
		2130969394,
		2130969644,
		2130969646,
		2130969647,
		2130969650,
		2130969739,
		2130969747,
		2130969751
	};
	/**
	 * Constants name positions 0 to 21 and 23; position 22, which holds 2130969747, has none.
	 * ATTRS_24_INDEX_23 = 23 reaches the last slot, 2130969751, so the highest constant equals
	 * length minus one.
	 */
	public final static int ATTRS_24_INDEX_0 = 0;
	public final static int ATTRS_24_INDEX_1 = 1;
	public final static int ATTRS_24_INDEX_2 = 2;
	public final static int ATTRS_24_INDEX_3 = 3;
	public final static int ATTRS_24_INDEX_4 = 4;
	public final static int ATTRS_24_INDEX_5 = 5;
	public final static int ATTRS_24_INDEX_6 = 6;
	public final static int ATTRS_24_INDEX_7 = 7;
	public final static int ATTRS_24_INDEX_8 = 8;
	public final static int ATTRS_24_INDEX_9 = 9;
	public final static int ATTRS_24_INDEX_10 = 10;
	public final static int ATTRS_24_INDEX_11 = 11;
	public final static int ATTRS_24_INDEX_12 = 12;
	public final static int ATTRS_24_INDEX_13 = 13;
	public final static int ATTRS_24_INDEX_14 = 14;
	public final static int ATTRS_24_INDEX_15 = 15;
	public final static int ATTRS_24_INDEX_16 = 16;
	public final static int ATTRS_24_INDEX_17 = 17;
	public final static int ATTRS_24_INDEX_18 = 18;
	public final static int ATTRS_24_INDEX_19 = 19;
	public final static int ATTRS_24_INDEX_20 = 20;
	public final static int ATTRS_24_INDEX_21 = 21;
	public final static int ATTRS_24_INDEX_23 = 23;
	public final static int[] ATTRS_25 = {
		2130968621
	};
	public final static int[] ATTRS_26 = {
		2130969692,
		2130969750
	};
	/**
	 * Thirteen ids, of which only position 3 is named below. Its ids 2130968891, 2130968892,
	 * 2130968894, 2130968895 and 2130968897 also appear in ATTRS_116, at positions 8 to 12 here
	 * and at 0, 1, 3, 4 and 6 there.
	 */
	public final static int[] ATTRS_27 = {
		16843071,
		16843072,
		2130968740,
		2130968741,
		2130968742,
		2130968744,
		2130968745,
		2130968746,
		2130968891,
		2130968892,
		2130968894,
		2130968895,
		2130968897
	};
	/**
	 * Worked case: ATTRS_27[3] counts past 16843071, 16843072 and 2130968740 and lands on
	 * 2130968741.
	 */
	public final static int ATTRS_27_INDEX_3 = 3;
	public final static int[] ATTRS_28 = {
		16843016,
		2130968750,
		2130968751,
		2130968752
	};
	/**
	 * Forty-two ids, indices 0 to 41; the constants below name 40 of the 42 positions.
	 */
	public final static int[] ATTRS_29 = {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968756,
		2130968757,
		2130968761,
		2130968762,
		2130968765,
		2130968766,
		2130968767,
		2130968769,
		2130968770,
		2130968771,
		2130968772,
		2130968773,
		2130968774,
		2130968775,
		2130968780,
		2130968781,
		2130968782,
		2130968784,
		2130968794,
		2130968795,
		2130968796,
		2130968797,
		2130968798,
		2130968799,
		2130968800,
		2130969033,
		2130969205,
		2130969221,
		2130969225,
		2130969706,
		2130969739,
		2130969747,
		2130969756,
		2130969905,
		2130969915
	};
	/**
	 * Named positions skip 2 (16842904) and 38 (2130969747); every other position from 0 to 41 has
	 * a constant. Worked cases: ATTRS_29_INDEX_37 = 37 yields 2130969739 and ATTRS_29_INDEX_39 =
	 * 39 yields 2130969756, so the gap in names does not shift any value.
	 */
	public final static int ATTRS_29_INDEX_0 = 0;
	public final static int ATTRS_29_INDEX_1 = 1;
	public final static int ATTRS_29_INDEX_3 = 3;
	public final static int ATTRS_29_INDEX_4 = 4;
	public final static int ATTRS_29_INDEX_5 = 5;
	public final static int ATTRS_29_INDEX_6 = 6;
	public final static int ATTRS_29_INDEX_7 = 7;
	public final static int ATTRS_29_INDEX_8 = 8;
	public final static int ATTRS_29_INDEX_9 = 9;
	public final static int ATTRS_29_INDEX_10 = 10;
	public final static int ATTRS_29_INDEX_11 = 11;
	public final static int ATTRS_29_INDEX_12 = 12;
	public final static int ATTRS_29_INDEX_13 = 13;
	public final static int ATTRS_29_INDEX_14 = 14;
	public final static int ATTRS_29_INDEX_15 = 15;
	public final static int ATTRS_29_INDEX_16 = 16;
	public final static int ATTRS_29_INDEX_17 = 17;
	public final static int ATTRS_29_INDEX_18 = 18;
	public final static int ATTRS_29_INDEX_19 = 19;
	public final static int ATTRS_29_INDEX_20 = 20;
	public final static int ATTRS_29_INDEX_21 = 21;
	public final static int ATTRS_29_INDEX_22 = 22;
	public final static int ATTRS_29_INDEX_23 = 23;
	public final static int ATTRS_29_INDEX_24 = 24;
	public final static int ATTRS_29_INDEX_25 = 25;
	public final static int ATTRS_29_INDEX_26 = 26;
	public final static int ATTRS_29_INDEX_27 = 27;
	public final static int ATTRS_29_INDEX_28 = 28;
	public final static int ATTRS_29_INDEX_29 = 29;
	public final static int ATTRS_29_INDEX_30 = 30;
	public final static int ATTRS_29_INDEX_31 = 31;
	public final static int ATTRS_29_INDEX_32 = 32;
	public final static int ATTRS_29_INDEX_33 = 33;
	public final static int ATTRS_29_INDEX_34 = 34;
	public final static int ATTRS_29_INDEX_35 = 35;
	public final static int ATTRS_29_INDEX_36 = 36;
	public final static int ATTRS_29_INDEX_37 = 37;
	public final static int ATTRS_29_INDEX_39 = 39;
	public final static int ATTRS_29_INDEX_40 = 40;
	public final static int ATTRS_29_INDEX_41 = 41;
	/**
	 * Seven ids with no named positions; 2130969737 at position 4 and 2130969769 at position 6 are
	 * positions 2 and 3 of ATTRS_75, which does name them.
	 */
	public final static int[] ATTRS_30 = {
		2130968755,
		2130968776,
		2130968777,
		2130968778,
		2130969737,
		2130969768,
		2130969769
	};
	public final static int[] ATTRS_31 = {
		2130969235,
		2130969237,
		2130969238
	};
	/**
	 * Two ids named by positions 0 and 1 below; 2130968791, the value between them, belongs to
	 * ATTRS_33 instead.
	 */
	public final static int[] ATTRS_32 = {
		2130968790,
		2130968793
	};
	public final static int ATTRS_32_INDEX_0 = 0;
	public final static int ATTRS_32_INDEX_1 = 1;
	/**
	 * Three ids, all named below. Its middle id 2130969423 is also the only element of ATTRS_107,
	 * so ATTRS_33_INDEX_1 = 1 and ATTRS_107_INDEX_0 = 0 reach the same id through different
	 * arrays.
	 */
	public final static int[] ATTRS_33 = {
		2130968791,
		2130969423,
		2130969738
	};
	public final static int ATTRS_33_INDEX_0 = 0;
	public final static int ATTRS_33_INDEX_1 = 1;
	public final static int ATTRS_33_INDEX_2 = 2;
	/**
	 * Twenty-four ids with no named positions; the consecutive run 2130969049 to 2130969056 fills
	 * positions 4 to 11.
	 */
	public final static int[] ATTRS_34 = {
		2130968805,
		2130968806,
		2130968807,
		2130968898,
		2130969049,
		2130969050,
		2130969051,
		2130969052,
		2130969053,
		2130969054,
		2130969055,
		2130969056,
		2130969064,
		2130969188,
		2130969446,
		2130969724,
		2130969726,
		2130969806,
		2130969942,
		2130969944,
		2130969945,
		2130969952,
		2130969955,
		2130969958
	};
	public final static int[] ATTRS_35 = {
		2130969304,
		2130969305
	};
	/**
	 * Five ids; the first, 16843173, also opens ATTRS_58 and is position 2 of ATTRS_98.
	 */
	public final static int[] ATTRS_36 = {
		16843173,
		16843551,
		16844359,
		2130968622,
		2130969278
	};
	/**
	 * Four ids; three of them, 16843015, 2130968728 and 2130968738, recur at positions 0, 1 and 5
	 * of ATTRS_79, where position 5 has no named constant.
	 */
	public final static int[] ATTRS_37 = {
		16843015,
		2130968728,
		2130968738,
		2130968739
	};
	/**
	 * 109 ids, indices 0 to 108, without named positions. It shares most ids with ATTRS_41, but
	 * ATTRS_41 adds 16843189 and 16843190 after position 12, so from there on each shared id sits
	 * at least two places later in ATTRS_41: 2130968628 is at 27 here and 29 there.
	 */
	public final static int[] ATTRS_38 = {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968628,
		2130968683,
		2130968684,
		2130968685,
		2130968749,
		2130968881,
		2130968973,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969356,
		2130969569,
		2130969570,
		2130969659,
		2130969666,
		2130969983,
		2130969985,
		2130969999
	};
	/**
	 * Ninety ids with no named positions; it repeats much of ATTRS_38 yet opens with a different
	 * run, 16842965 to 16842969 at positions 1 to 5, so equal ids still sit at unequal positions
	 * in the two arrays.
	 */
	public final static int[] ATTRS_39 = {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843840,
		2130968683,
		2130968684,
		2130968685,
		2130968749,
		2130968878,
		2130968881,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969298,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969356,
		2130969359
	};
	public final static int[] ATTRS_40 = {
		2130968883,
		2130969671
	};
	/**
	 * 111 ids, indices 0 to 110. Besides 16843189 and 16843190 it adds 2130968947 and lacks
	 * 2130969999 compared with ATTRS_38, so the two lengths differ by two and positions cannot be
	 * shared between them.
	 */
	public final static int[] ATTRS_41 = {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968628,
		2130968683,
		2130968684,
		2130968685,
		2130968749,
		2130968881,
		2130968947,
		2130968973,
		2130969156,
		2130969157,
		2130969158,
		2130969159,
		2130969160,
		2130969161,
		2130969162,
		2130969163,
		2130969164,
		2130969165,
		2130969166,
		2130969167,
		2130969168,
		2130969170,
		2130969171,
		2130969172,
		2130969173,
		2130969174,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969337,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969356,
		2130969569,
		2130969570,
		2130969659,
		2130969666,
		2130969983,
		2130969985
	};
	public final static int[] ATTRS_42 = {
		2130969277,
		2130969804
	};
	/**
	 * Seven ids opening with 16842931, the sole element of ATTRS_2, then 2130969301 to 2130969303
	 * and three more; none of its positions is named.
	 */
	public final static int[] ATTRS_43 = {
		16842931,
		2130969301,
		2130969302,
		2130969303,
		2130969348,
		2130969357,
		2130969358
	};
	public final static int[] ATTRS_44 = {
		2130968636,
		2130968923,
		2130968924,
		2130968925,
		2130968926,
		2130968927,
		2130968928,
		2130968930,
		2130968931
	};
	public final static int[] ATTRS_45 = {
		2130968634,
		2130968635,
		2130968671,
		2130968813,
		2130968978,
		2130969192,
		2130969776,
		2130969918
	};
	/**
	 * Single id 2130969017, which recurs in several other sets at other positions; here it is at 0
	 * and has no named constant.
	 */
	public final static int[] ATTRS_46 = {
		2130969017
	};
	/**
	 * Seven ids with 2130969017 at position 1; its ids 2130969205 and 2130969756 also occur in
	 * ATTRS_29 and ATTRS_49.
	 */
	public final static int[] ATTRS_47 = {
		2130968804,
		2130969017,
		2130969057,
		2130969058,
		2130969205,
		2130969756,
		2130969760
	};
	/**
	 * Two ids with both positions named; its first id 2130968686 is also the single element of
	 * ATTRS_50.
	 */
	public final static int[] ATTRS_48 = {
		2130968686,
		2130968687
	};
	public final static int ATTRS_48_INDEX_0 = 0;
	public final static int ATTRS_48_INDEX_1 = 1;
	/**
	 * Thirty-seven ids, indices 0 to 36, with positions 0 to 7, 28 to 32, 35 and 36 named below;
	 * positions 8 to 27, 33 and 34 have no constant.
	 */
	public final static int[] ATTRS_49 = {
		16842766,
		2130968654,
		2130968655,
		2130968698,
		2130969017,
		2130969033,
		2130969072,
		2130969073,
		2130969076,
		2130969077,
		2130969078,
		2130969079,
		2130969080,
		2130969082,
		2130969084,
		2130969088,
		2130969089,
		2130969090,
		2130969091,
		2130969092,
		2130969093,
		2130969094,
		2130969095,
		2130969096,
		2130969097,
		2130969098,
		2130969099,
		2130969100,
		2130969205,
		2130969219,
		2130969445,
		2130969685,
		2130969706,
		2130969739,
		2130969747,
		2130969756,
		2130969992
	};
	/**
	 * Worked cases: ATTRS_49_INDEX_4 = 4 yields 2130969017, ATTRS_49_INDEX_28 = 28 yields
	 * 2130969205 and ATTRS_49_INDEX_36 = 36 yields 2130969992, the last slot.
	 */
	public final static int ATTRS_49_INDEX_0 = 0;
	public final static int ATTRS_49_INDEX_1 = 1;
	public final static int ATTRS_49_INDEX_2 = 2;
	public final static int ATTRS_49_INDEX_3 = 3;
	public final static int ATTRS_49_INDEX_4 = 4;
	public final static int ATTRS_49_INDEX_5 = 5;
	public final static int ATTRS_49_INDEX_6 = 6;
	public final static int ATTRS_49_INDEX_7 = 7;
	public final static int ATTRS_49_INDEX_28 = 28;
	public final static int ATTRS_49_INDEX_29 = 29;
	public final static int ATTRS_49_INDEX_30 = 30;
	public final static int ATTRS_49_INDEX_31 = 31;
	public final static int ATTRS_49_INDEX_32 = 32;
	public final static int ATTRS_49_INDEX_35 = 35;
	public final static int ATTRS_49_INDEX_36 = 36;
	/**
	 * Single id 2130968686 with its one position named; ATTRS_48_INDEX_0 and ATTRS_50_INDEX_0 are
	 * both 0 and both reach this same id, each through its own array.
	 */
	public final static int[] ATTRS_50 = {
		2130968686
	};
	public final static int ATTRS_50_INDEX_0 = 0;
	public final static int[] ATTRS_51 = {
		2130969267,
		2130969369
	};
	/**
	 * Eight consecutive ids, 2130969177 to 2130969184, at positions 0 to 7 with no named
	 * positions; the ids next to this run, 2130969175 and 2130969185 to 2130969187, are in
	 * ATTRS_53 instead.
	 */
	public final static int[] ATTRS_52 = {
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969181,
		2130969182,
		2130969183,
		2130969184
	};
	public final static int[] ATTRS_53 = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969175,
		2130969185,
		2130969186,
		2130969187,
		2130969990
	};
	/**
	 * Three ids, every position named below: 0 selects 16843017, 1 selects 16843264 and 2 selects
	 * 2130969190.
	 */
	public final static int[] ATTRS_54 = {
		16843017,
		16843264,
		2130969190
	};
	public final static int ATTRS_54_INDEX_0 = 0;
	public final static int ATTRS_54_INDEX_1 = 1;
	public final static int ATTRS_54_INDEX_2 = 2;
	/**
	 * Three ids; ATTRS_56 holds the same list without 16842960, so 16842961 is at position 2 here
	 * but at position 1 there.
	 */
	public final static int[] ATTRS_55 = {
		16842755,
		16842960,
		16842961
	};
	public final static int[] ATTRS_56 = {
		16842755,
		16842961
	};
	/**
	 * Twelve ids with no named positions; the last four, 16844048 to 16844051, are consecutive at
	 * positions 8 to 11.
	 */
	public final static int[] ATTRS_57 = {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	public final static int[] ATTRS_58 = {
		16843173,
		16844052
	};
	public final static int[] ATTRS_59 = {
		2130968624,
		2130968722,
		2130968899,
		2130968920,
		2130969637,
		2130969719,
		2130969720,
		2130969722,
		2130970001
	};
	/**
	 * Seven ids identical, in order, to positions 14 to 20 of ATTRS_24, so position k here holds
	 * ATTRS_24 position k + 14; for example, position 3 here and ATTRS_24 position 17 both hold
	 * 2130969644.
	 */
	public final static int[] ATTRS_60 = {
		2130969392,
		2130969393,
		2130969394,
		2130969644,
		2130969646,
		2130969647,
		2130969650
	};
	/**
	 * Eighteen ids; positions 1 to 11 are the whole of ATTRS_136 in the same order, so position k
	 * here equals ATTRS_136 position k − 1 for k from 1 to 11.
	 */
	public final static int[] ATTRS_61 = {
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968922,
		2130969191,
		2130969569,
		2130969571,
		2130969983,
		2130969985
	};
	/**
	 * Twenty ids whose first sixteen match ATTRS_64 position by position; they part at position
	 * 16, which holds 2130970003 here and 2130970002 there, and this set ends with 2130970006
	 * where ATTRS_64 ends with 2130970005.
	 */
	public final static int[] ATTRS_62 = {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968922,
		2130969191,
		2130969569,
		2130969571,
		2130969983,
		2130969985,
		2130970003,
		2130970004,
		2130970005,
		2130970006
	};
	public final static int[] ATTRS_63 = {
		2130968922,
		2130968973,
		2130969191,
		2130969275,
		2130969571,
		2130969659,
		2130969661,
		2130969662,
		2130969663,
		2130969664,
		2130969770,
		2130969983
	};
	public final static int[] ATTRS_64 = {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968922,
		2130969191,
		2130969569,
		2130969571,
		2130969983,
		2130969985,
		2130970002,
		2130970003,
		2130970004,
		2130970005
	};
	public final static int[] ATTRS_65 = {
		2130969191,
		2130969571,
		2130969572,
		2130969573,
		2130969623,
		2130969625,
		2130969626,
		2130969987,
		2130969988,
		2130969989
	};
	/**
	 * Sixty-seven ids with no named positions; the run from 2130969306 to 2130969356 skips
	 * 2130969337 and 2130969348, so the id at a position cannot be found by adding the position to
	 * the first id of the run.
	 */
	public final static int[] ATTRS_66 = {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968683,
		2130968684,
		2130968685,
		2130968749,
		2130968881,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969322,
		2130969323,
		2130969324,
		2130969325,
		2130969326,
		2130969327,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969335,
		2130969336,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969342,
		2130969343,
		2130969344,
		2130969345,
		2130969346,
		2130969347,
		2130969349,
		2130969350,
		2130969351,
		2130969352,
		2130969353,
		2130969354,
		2130969355,
		2130969356,
		2130969444,
		2130969449,
		2130969525,
		2130969530
	};
	public final static int[] ATTRS_67 = {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130968953,
		2130968958,
		2130969450,
		2130969755
	};
	public final static int[] ATTRS_68 = {
		16842931,
		16842996,
		16842997,
		16843137
	};
	public final static int[] ATTRS_69 = {
		2130969232,
		2130969236
	};
	public final static int[] ATTRS_70 = {
		16843436,
		16843437
	};
	/**
	 * Four consecutive ids, 2130968647 to 2130968650, each position named below.
	 */
	public final static int[] ATTRS_71 = {
		2130968647,
		2130968648,
		2130968649,
		2130968650
	};
	/**
	 * Worked case: ATTRS_71_INDEX_2 = 2 selects 2130968649, which here is the first id plus the
	 * index because the run has no gaps.
	 */
	public final static int ATTRS_71_INDEX_0 = 0;
	public final static int ATTRS_71_INDEX_1 = 1;
	public final static int ATTRS_71_INDEX_2 = 2;
	public final static int ATTRS_71_INDEX_3 = 3;
	public final static int[] ATTRS_72 = {
		2130969395,
		2130969396,
		2130969397,
		2130969398,
		2130969399,
		2130969400
	};
	/**
	 * Six ids, two lower values followed by the consecutive run 2130969763 to 2130969766; every
	 * position 0 to 5 is named below.
	 */
	public final static int[] ATTRS_73 = {
		16843296,
		16843916,
		2130969763,
		2130969764,
		2130969765,
		2130969766
	};
	public final static int ATTRS_73_INDEX_0 = 0;
	public final static int ATTRS_73_INDEX_1 = 1;
	public final static int ATTRS_73_INDEX_2 = 2;
	public final static int ATTRS_73_INDEX_3 = 3;
	public final static int ATTRS_73_INDEX_4 = 4;
	public final static int ATTRS_73_INDEX_5 = 5;
	/**
	 * Twenty-two ids; positions 1 to 4 hold 16843191 to 16843194, the same ids as positions 0 to 3
	 * of ATTRS_77, and positions 0, 6 and 7 hold the three ids of ATTRS_140.
	 */
	public final static int[] ATTRS_74 = {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968654,
		2130968655,
		2130968908,
		2130969017,
		2130969220,
		2130969222,
		2130969223,
		2130969224,
		2130969226,
		2130969227,
		2130969706,
		2130969739,
		2130969747,
		2130969808,
		2130969809,
		2130969957
	};
	/**
	 * Named positions cover 0 to 16 and 19 to 21; 17 and 18, holding 2130969739 and 2130969747,
	 * have none. Worked case: ATTRS_74_INDEX_8 = 8 yields 2130968908.
	 */
	public final static int ATTRS_74_INDEX_0 = 0;
	public final static int ATTRS_74_INDEX_1 = 1;
	public final static int ATTRS_74_INDEX_2 = 2;
	public final static int ATTRS_74_INDEX_3 = 3;
	public final static int ATTRS_74_INDEX_4 = 4;
	public final static int ATTRS_74_INDEX_5 = 5;
	public final static int ATTRS_74_INDEX_6 = 6;
	public final static int ATTRS_74_INDEX_7 = 7;
	public final static int ATTRS_74_INDEX_8 = 8;
	public final static int ATTRS_74_INDEX_9 = 9;
	public final static int ATTRS_74_INDEX_10 = 10;
	public final static int ATTRS_74_INDEX_11 = 11;
	public final static int ATTRS_74_INDEX_12 = 12;
	public final static int ATTRS_74_INDEX_13 = 13;
	public final static int ATTRS_74_INDEX_14 = 14;
	public final static int ATTRS_74_INDEX_15 = 15;
	public final static int ATTRS_74_INDEX_16 = 16;
	public final static int ATTRS_74_INDEX_19 = 19;
	public final static int ATTRS_74_INDEX_20 = 20;
	public final static int ATTRS_74_INDEX_21 = 21;
	/**
	 * Four ids with every position named; positions 2 and 3 hold 2130969737 and 2130969769, found
	 * at positions 4 and 6 of ATTRS_30.
	 */
	public final static int[] ATTRS_75 = {
		16842766,
		2130968754,
		2130969737,
		2130969769
	};
	public final static int ATTRS_75_INDEX_0 = 0;
	public final static int ATTRS_75_INDEX_1 = 1;
	public final static int ATTRS_75_INDEX_2 = 2;
	public final static int ATTRS_75_INDEX_3 = 3;
	/**
	 * Ten ids; the constants below name positions 1 to 4 and 6 to 9, leaving position 0 (16843277)
	 * and position 5 (2130969618) without a name.
	 */
	public final static int[] ATTRS_76 = {
		16843277,
		2130968935,
		2130968936,
		2130968937,
		2130968938,
		2130969618,
		2130969694,
		2130970018,
		2130970019,
		2130970020
	};
	/**
	 * Worked case: ATTRS_76_INDEX_7 = 7 yields 2130970018, the first of the three consecutive ids
	 * that close the set.
	 */
	public final static int ATTRS_76_INDEX_1 = 1;
	public final static int ATTRS_76_INDEX_2 = 2;
	public final static int ATTRS_76_INDEX_3 = 3;
	public final static int ATTRS_76_INDEX_4 = 4;
	public final static int ATTRS_76_INDEX_6 = 6;
	public final static int ATTRS_76_INDEX_7 = 7;
	public final static int ATTRS_76_INDEX_8 = 8;
	public final static int ATTRS_76_INDEX_9 = 9;
	/**
	 * Ten ids, each position named. Because its first four ids sit one place later in ATTRS_74,
	 * ATTRS_77_INDEX_0 and ATTRS_74_INDEX_1 both reach 16843191.
	 */
	public final static int[] ATTRS_77 = {
		16843191,
		16843192,
		16843193,
		16843194,
		2130969248,
		2130969260,
		2130969261,
		2130969268,
		2130969269,
		2130969273
	};
	public final static int ATTRS_77_INDEX_0 = 0;
	public final static int ATTRS_77_INDEX_1 = 1;
	public final static int ATTRS_77_INDEX_2 = 2;
	public final static int ATTRS_77_INDEX_3 = 3;
	public final static int ATTRS_77_INDEX_4 = 4;
	public final static int ATTRS_77_INDEX_5 = 5;
	public final static int ATTRS_77_INDEX_6 = 6;
	public final static int ATTRS_77_INDEX_7 = 7;
	public final static int ATTRS_77_INDEX_8 = 8;
	public final static int ATTRS_77_INDEX_9 = 9;
	/**
	 * Thirteen ids; positions 0 to 7, 11 and 12 are named below, while 8, 9 and 10 (2130969739,
	 * 2130969747 and 2130969798) are not.
	 */
	public final static int[] ATTRS_78 = {
		16843237,
		2130968743,
		2130968756,
		2130968758,
		2130968759,
		2130968760,
		2130968761,
		2130969706,
		2130969739,
		2130969747,
		2130969798,
		2130969808,
		2130969809
	};
	/**
	 * Worked case: ATTRS_78_INDEX_11 = 11 yields 2130969808 and ATTRS_78_INDEX_12 = 12 yields
	 * 2130969809, the last slot.
	 */
	public final static int ATTRS_78_INDEX_0 = 0;
	public final static int ATTRS_78_INDEX_1 = 1;
	public final static int ATTRS_78_INDEX_2 = 2;
	public final static int ATTRS_78_INDEX_3 = 3;
	public final static int ATTRS_78_INDEX_4 = 4;
	public final static int ATTRS_78_INDEX_5 = 5;
	public final static int ATTRS_78_INDEX_6 = 6;
	public final static int ATTRS_78_INDEX_7 = 7;
	public final static int ATTRS_78_INDEX_11 = 11;
	public final static int ATTRS_78_INDEX_12 = 12;
	/**
	 * Eleven ids with positions 0 to 4 and 6 to 10 named; position 5, holding 2130968738, has no
	 * constant here, although ATTRS_82 names that same id as its position 0.
	 */
	public final static int[] ATTRS_79 = {
		16843015,
		2130968728,
		2130968730,
		2130968732,
		2130968733,
		2130968738,
		2130968748,
		2130968763,
		2130969035,
		2130969042,
		2130969994
	};
	/**
	 * Worked case: ATTRS_79_INDEX_10 = 10 yields 2130969994, the same id as ATTRS_82 position 1
	 * and ATTRS_127 position 0.
	 */
	public final static int ATTRS_79_INDEX_0 = 0;
	public final static int ATTRS_79_INDEX_1 = 1;
	public final static int ATTRS_79_INDEX_2 = 2;
	public final static int ATTRS_79_INDEX_3 = 3;
	public final static int ATTRS_79_INDEX_4 = 4;
	public final static int ATTRS_79_INDEX_6 = 6;
	public final static int ATTRS_79_INDEX_7 = 7;
	public final static int ATTRS_79_INDEX_8 = 8;
	public final static int ATTRS_79_INDEX_9 = 9;
	public final static int ATTRS_79_INDEX_10 = 10;
	public final static int[] ATTRS_80 = {
		2130969799,
		2130969800
	};
	public final static int[] ATTRS_81 = {
		2130968954,
		2130968956,
		2130968957,
		2130968959,
		2130969295
	};
	public final static int[] ATTRS_82 = {
		2130968738,
		2130969994
	};
	public final static int ATTRS_82_INDEX_0 = 0;
	public final static int ATTRS_82_INDEX_1 = 1;
	/**
	 * Two ids, 2130969739 and 2130969747, named by positions 0 and 1; the same pair recurs in
	 * longer sets at higher positions, such as 21 and 22 in ATTRS_24 and 60 and 61 in ATTRS_132.
	 */
	public final static int[] ATTRS_83 = {
		2130969739,
		2130969747
	};
	public final static int ATTRS_83_INDEX_0 = 0;
	public final static int ATTRS_83_INDEX_1 = 1;
	public final static int[] ATTRS_84 = {
		2130969921,
		2130969922,
		2130969923,
		2130969975,
		2130969976,
		2130969977
	};
	/**
	 * Three ids, all positions named; it differs from ATTRS_86 only at position 0 (16843958 here,
	 * 16842804 there), so ATTRS_85_INDEX_0 and ATTRS_86_INDEX_0 are both 0 yet select different
	 * ids.
	 */
	public final static int[] ATTRS_85 = {
		16843958,
		16844159,
		2130969368
	};
	public final static int ATTRS_85_INDEX_0 = 0;
	public final static int ATTRS_85_INDEX_1 = 1;
	public final static int ATTRS_85_INDEX_2 = 2;
	public final static int[] ATTRS_86 = {
		16842804,
		16844159,
		2130969368
	};
	public final static int ATTRS_86_INDEX_0 = 0;
	public final static int ATTRS_86_INDEX_1 = 1;
	public final static int ATTRS_86_INDEX_2 = 2;
	public final static int[] ATTRS_87 = {
		2130968792,
		2130969276
	};
	public final static int ATTRS_87_INDEX_0 = 0;
	public final static int ATTRS_87_INDEX_1 = 1;
	/**
	 * Five ids, each position named: 0 yields 2130969388, 1 yields 2130969390 and 4 yields
	 * 2130969943.
	 */
	public final static int[] ATTRS_88 = {
		2130969388,
		2130969390,
		2130969612,
		2130969817,
		2130969943
	};
	public final static int ATTRS_88_INDEX_0 = 0;
	public final static int ATTRS_88_INDEX_1 = 1;
	public final static int ATTRS_88_INDEX_2 = 2;
	public final static int ATTRS_88_INDEX_3 = 3;
	public final static int ATTRS_88_INDEX_4 = 4;
	public final static int[] ATTRS_89 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232
	};
	/**
	 * Twenty-three ids with no named positions; it holds 16842766, 16842960, 16843156, 16843230
	 * and 16843231 from ATTRS_89 but not that set's last id, 16843232.
	 */
	public final static int[] ATTRS_90 = {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968590,
		2130968610,
		2130968612,
		2130968623,
		2130968884,
		2130969226,
		2130969227,
		2130969621,
		2130969753,
		2130969965
	};
	public final static int[] ATTRS_91 = {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969684,
		2130969810
	};
	public final static int[] ATTRS_92 = {
		2130969531,
		2130969532,
		2130969533,
		2130969534,
		2130969535,
		2130969536
	};
	public final static int[] ATTRS_93 = {
		2130968628,
		2130968973,
		2130969568,
		2130969570,
		2130969659,
		2130969983
	};
	public final static int[] ATTRS_94 = {
		2130969624,
		2130969627
	};
	public final static int[] ATTRS_95 = {
		2130968631,
		2130968921,
		2130969298,
		2130969537,
		2130969569,
		2130969757
	};
	public final static int[] ATTRS_96 = {
		2130968939,
		2130969299
	};
	public final static int[] ATTRS_97 = {
		2130969862,
		2130969863,
		2130969864
	};
	public final static int[] ATTRS_98 = {
		16843093,
		16843097,
		16843173,
		2130969391,
		2130969739
	};
	public final static int[] ATTRS_99 = {
		2130968654,
		2130969017,
		2130969246,
		2130969247,
		2130969252,
		2130969253,
		2130969257,
		2130969258,
		2130969259,
		2130969271,
		2130969272,
		2130969273,
		2130969281,
		2130969451
	};
	public final static int[] ATTRS_100 = {
		2130969198,
		2130969255,
		2130969453,
		2130969644,
		2130969650
	};
	/**
	 * Thirty-five ids without named positions; 2130969017 sits here at position 8.
	 */
	public final static int[] ATTRS_101 = {
		16842931,
		16842964,
		16842973,
		16843039,
		2130968701,
		2130968956,
		2130968957,
		2130968984,
		2130969017,
		2130969198,
		2130969247,
		2130969249,
		2130969251,
		2130969252,
		2130969253,
		2130969254,
		2130969259,
		2130969260,
		2130969261,
		2130969262,
		2130969263,
		2130969264,
		2130969265,
		2130969266,
		2130969270,
		2130969273,
		2130969274,
		2130969451,
		2130969739,
		2130969747,
		2130969811,
		2130969812,
		2130969813,
		2130969814,
		2130969966
	};
	public final static int[] ATTRS_102 = {
		2130968789,
		2130969860
	};
	public final static int[] ATTRS_103 = {
		2130968970,
		2130968971,
		2130968972,
		2130969367,
		2130969440,
		2130969448,
		2130969574,
		2130969616,
		2130969628,
		2130969967,
		2130969968,
		2130969969
	};
	public final static int[] ATTRS_104 = {
		16843126,
		16843465,
		2130969636
	};
	public final static int[] ATTRS_105 = {
		2130969795
	};
	public final static int[] ATTRS_106 = {
		16842972,
		16843551,
		2130969337,
		2130969569,
		2130969999
	};
	public final static int[] ATTRS_107 = {
		2130969423
	};
	public final static int ATTRS_107_INDEX_0 = 0;
	public final static int[] ATTRS_108 = {
		2130969527,
		2130969995
	};
	public final static int[] ATTRS_109 = {
		2130969643,
		2130969649
	};
	public final static int[] ATTRS_110 = {
		16842948,
		16842987,
		16842993,
		2130969101,
		2130969102,
		2130969103,
		2130969104,
		2130969105,
		2130969300,
		2130969705,
		2130969775,
		2130969785
	};
	public final static int[] ATTRS_111 = {
		2130969241
	};
	public final static int[] ATTRS_112 = {
		2130968693
	};
	public final static int ATTRS_112_INDEX_0 = 0;
	public final static int[] ATTRS_113 = {
		16842804,
		16843087,
		16843088,
		2130968940,
		2130968943,
		2130969017,
		2130969189,
		2130969206,
		2130969612,
		2130969808,
		2130969809,
		2130969941
	};
	/**
	 * Twenty-seven ids, indices 0 to 26, none named; seven lower values come first, then twenty
	 * ids from 2130968626 to 2130970000.
	 */
	public final static int[] ATTRS_114 = {
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130968626,
		2130968627,
		2130968638,
		2130968794,
		2130968876,
		2130968942,
		2130969194,
		2130969198,
		2130969206,
		2130969228,
		2130969297,
		2130969690,
		2130969691,
		2130969727,
		2130969728,
		2130969729,
		2130969815,
		2130969824,
		2130969993,
		2130970000
	};
	/**
	 * Ten ids, every position named; the run 2130968903 to 2130968913 skips 2130968908, which is
	 * in ATTRS_74, so from position 5 on each id is the first id plus the index plus one.
	 */
	public final static int[] ATTRS_115 = {
		2130968903,
		2130968904,
		2130968905,
		2130968906,
		2130968907,
		2130968909,
		2130968910,
		2130968911,
		2130968912,
		2130968913
	};
	/**
	 * Worked case: ATTRS_115_INDEX_4 = 4 yields 2130968907 and ATTRS_115_INDEX_5 = 5 yields
	 * 2130968909.
	 */
	public final static int ATTRS_115_INDEX_0 = 0;
	public final static int ATTRS_115_INDEX_1 = 1;
	public final static int ATTRS_115_INDEX_2 = 2;
	public final static int ATTRS_115_INDEX_3 = 3;
	public final static int ATTRS_115_INDEX_4 = 4;
	public final static int ATTRS_115_INDEX_5 = 5;
	public final static int ATTRS_115_INDEX_6 = 6;
	public final static int ATTRS_115_INDEX_7 = 7;
	public final static int ATTRS_115_INDEX_8 = 8;
	public final static int ATTRS_115_INDEX_9 = 9;
	/**
	 * Eleven ids; the run 2130968891 to 2130968897 fills positions 0 to 6, followed by 2130969739,
	 * 2130969747, 2130969808 and 2130969809.
	 */
	public final static int[] ATTRS_116 = {
		2130968891,
		2130968892,
		2130968893,
		2130968894,
		2130968895,
		2130968896,
		2130968897,
		2130969739,
		2130969747,
		2130969808,
		2130969809
	};
	/**
	 * Named positions are 0 to 6, 9 and 10; positions 7 and 8 have none. Worked case:
	 * ATTRS_116_INDEX_9 = 9 yields 2130969808.
	 */
	public final static int ATTRS_116_INDEX_0 = 0;
	public final static int ATTRS_116_INDEX_1 = 1;
	public final static int ATTRS_116_INDEX_2 = 2;
	public final static int ATTRS_116_INDEX_3 = 3;
	public final static int ATTRS_116_INDEX_4 = 4;
	public final static int ATTRS_116_INDEX_5 = 5;
	public final static int ATTRS_116_INDEX_6 = 6;
	public final static int ATTRS_116_INDEX_9 = 9;
	public final static int ATTRS_116_INDEX_10 = 10;
	/**
	 * Eight ids whose first five equal the first five of ATTRS_24 in order.
	 */
	public final static int[] ATTRS_117 = {
		16843039,
		16843040,
		16843840,
		2130968654,
		2130968688,
		2130968902,
		2130969739,
		2130969747
	};
	/**
	 * Only positions 2 to 6 are named, so 0, 1 and 7 have no constant. Worked case:
	 * ATTRS_117_INDEX_5 = 5 yields 2130968902, while ATTRS_24 position 5 holds 2130968689, which
	 * is where the two sets part.
	 */
	public final static int ATTRS_117_INDEX_2 = 2;
	public final static int ATTRS_117_INDEX_3 = 3;
	public final static int ATTRS_117_INDEX_4 = 4;
	public final static int ATTRS_117_INDEX_5 = 5;
	public final static int ATTRS_117_INDEX_6 = 6;
	public final static int[] ATTRS_118 = {
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969196,
		2130969197,
		2130969279,
		2130969280,
		2130969529,
		2130969919,
		2130969920,
		2130969924,
		2130969925,
		2130969926,
		2130969930,
		2130969931,
		2130969932,
		2130969936,
		2130969937,
		2130969938,
		2130969971,
		2130969972,
		2130969973,
		2130969978
	};
	public final static int[] ATTRS_119 = {
		2130969772,
		2130969773,
		2130969774
	};
	/**
	 * Ten ids, each position named below; ATTRS_120_INDEX_0 selects 16843039 and ATTRS_120_INDEX_9
	 * selects 2130969747, the last slot.
	 */
	public final static int[] ATTRS_120 = {
		16843039,
		2130968611,
		2130968629,
		2130968651,
		2130968654,
		2130968655,
		2130969017,
		2130969441,
		2130969739,
		2130969747
	};
	public final static int ATTRS_120_INDEX_0 = 0;
	public final static int ATTRS_120_INDEX_1 = 1;
	public final static int ATTRS_120_INDEX_2 = 2;
	public final static int ATTRS_120_INDEX_3 = 3;
	public final static int ATTRS_120_INDEX_4 = 4;
	public final static int ATTRS_120_INDEX_5 = 5;
	public final static int ATTRS_120_INDEX_6 = 6;
	public final static int ATTRS_120_INDEX_7 = 7;
	public final static int ATTRS_120_INDEX_8 = 8;
	public final static int ATTRS_120_INDEX_9 = 9;
	public final static int[] ATTRS_121 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969679
	};
	public final static int[] ATTRS_122 = {
		16842960,
		2130968882
	};
	/**
	 * A second array with exactly the content of ATTRS_8; a write to either leaves the other
	 * unchanged.
	 */
	public final static int[] ATTRS_123 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533
	};
	/**
	 * Single id 16843161, also present in ATTRS_9 at position 1 and in ATTRS_10 at position 0.
	 */
	public final static int[] ATTRS_124 = {
		16843161
	};
	public final static int[] ATTRS_125 = {
		2130968944
	};
	/**
	 * Fourteen ids, none named; position 2 holds 16843074, the first id of ATTRS_16.
	 */
	public final static int[] ATTRS_126 = {
		16843044,
		16843045,
		16843074,
		2130969758,
		2130969783,
		2130969827,
		2130969828,
		2130969830,
		2130969927,
		2130969928,
		2130969929,
		2130969970,
		2130969980,
		2130969981
	};
	/**
	 * Single id 2130969994 with its one position named below; the same id ends ATTRS_79 and
	 * ATTRS_82.
	 */
	public final static int[] ATTRS_127 = {
		2130969994
	};
	public final static int ATTRS_127_INDEX_0 = 0;
	/**
	 * Three ids, each position named: 0 yields 16842754, 1 yields 16842994 and 2 yields 16843087.
	 */
	public final static int[] ATTRS_128 = {
		16842754,
		16842994,
		16843087
	};
	public final static int ATTRS_128_INDEX_0 = 0;
	public final static int ATTRS_128_INDEX_1 = 1;
	public final static int ATTRS_128_INDEX_2 = 2;
	/**
	 * Twenty-seven ids, each position named. For positions 0 to 21 the id is 2130969831 plus the
	 * position, but the list skips 2130969853 and 2130969856, so that step no longer holds after
	 * position 21.
	 */
	public final static int[] ATTRS_129 = {
		2130969831,
		2130969832,
		2130969833,
		2130969834,
		2130969835,
		2130969836,
		2130969837,
		2130969838,
		2130969839,
		2130969840,
		2130969841,
		2130969842,
		2130969843,
		2130969844,
		2130969845,
		2130969846,
		2130969847,
		2130969848,
		2130969849,
		2130969850,
		2130969851,
		2130969852,
		2130969854,
		2130969855,
		2130969857,
		2130969858,
		2130969859
	};
	/**
	 * Worked case: ATTRS_129_INDEX_21 = 21 yields 2130969852, ATTRS_129_INDEX_22 = 22 yields
	 * 2130969854 and ATTRS_129_INDEX_26 = 26 yields 2130969859.
	 */
	public final static int ATTRS_129_INDEX_0 = 0;
	public final static int ATTRS_129_INDEX_1 = 1;
	public final static int ATTRS_129_INDEX_2 = 2;
	public final static int ATTRS_129_INDEX_3 = 3;
	public final static int ATTRS_129_INDEX_4 = 4;
	public final static int ATTRS_129_INDEX_5 = 5;
	public final static int ATTRS_129_INDEX_6 = 6;
	public final static int ATTRS_129_INDEX_7 = 7;
	public final static int ATTRS_129_INDEX_8 = 8;
	public final static int ATTRS_129_INDEX_9 = 9;
	public final static int ATTRS_129_INDEX_10 = 10;
	public final static int ATTRS_129_INDEX_11 = 11;
	public final static int ATTRS_129_INDEX_12 = 12;
	public final static int ATTRS_129_INDEX_13 = 13;
	public final static int ATTRS_129_INDEX_14 = 14;
	public final static int ATTRS_129_INDEX_15 = 15;
	public final static int ATTRS_129_INDEX_16 = 16;
	public final static int ATTRS_129_INDEX_17 = 17;
	public final static int ATTRS_129_INDEX_18 = 18;
	public final static int ATTRS_129_INDEX_19 = 19;
	public final static int ATTRS_129_INDEX_20 = 20;
	public final static int ATTRS_129_INDEX_21 = 21;
	public final static int ATTRS_129_INDEX_22 = 22;
	public final static int ATTRS_129_INDEX_23 = 23;
	public final static int ATTRS_129_INDEX_24 = 24;
	public final static int ATTRS_129_INDEX_25 = 25;
	public final static int ATTRS_129_INDEX_26 = 26;
	/**
	 * Sixteen ids; positions 12 to 15 hold four ids also found in ATTRS_18.
	 */
	public final static int[] ATTRS_130 = {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969176,
		2130969186,
		2130969865,
		2130969914
	};
	/**
	 * Named positions are 0 to 10, 12 and 14; 11, 13 and 15 (16844165, 2130969186 and 2130969914)
	 * have none. Worked case: ATTRS_130_INDEX_14 = 14 yields 2130969865.
	 */
	public final static int ATTRS_130_INDEX_0 = 0;
	public final static int ATTRS_130_INDEX_1 = 1;
	public final static int ATTRS_130_INDEX_2 = 2;
	public final static int ATTRS_130_INDEX_3 = 3;
	public final static int ATTRS_130_INDEX_4 = 4;
	public final static int ATTRS_130_INDEX_5 = 5;
	public final static int ATTRS_130_INDEX_6 = 6;
	public final static int ATTRS_130_INDEX_7 = 7;
	public final static int ATTRS_130_INDEX_8 = 8;
	public final static int ATTRS_130_INDEX_9 = 9;
	public final static int ATTRS_130_INDEX_10 = 10;
	public final static int ATTRS_130_INDEX_12 = 12;
	public final static int ATTRS_130_INDEX_14 = 14;
	public final static int[] ATTRS_131 = {
		2130969909
	};
	public final static int ATTRS_131_INDEX_0 = 0;
	/**
	 * Seventy-two ids, indices 0 to 71, the largest set here with named positions; seven lower
	 * values precede 65 ids in ascending order.
	 */
	public final static int[] ATTRS_132 = {
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		16843095,
		16843098,
		2130968706,
		2130968707,
		2130968708,
		2130968709,
		2130968710,
		2130968711,
		2130968712,
		2130968713,
		2130968714,
		2130968715,
		2130968716,
		2130968914,
		2130968915,
		2130968916,
		2130968917,
		2130968918,
		2130968919,
		2130969023,
		2130969024,
		2130969025,
		2130969026,
		2130969027,
		2130969028,
		2130969029,
		2130969030,
		2130969036,
		2130969037,
		2130969038,
		2130969039,
		2130969040,
		2130969041,
		2130969043,
		2130969044,
		2130969048,
		2130969200,
		2130969201,
		2130969202,
		2130969203,
		2130969211,
		2130969212,
		2130969213,
		2130969214,
		2130969654,
		2130969655,
		2130969656,
		2130969657,
		2130969658,
		2130969668,
		2130969669,
		2130969670,
		2130969681,
		2130969682,
		2130969683,
		2130969739,
		2130969747,
		2130969788,
		2130969789,
		2130969790,
		2130969791,
		2130969792,
		2130969793,
		2130969794,
		2130969821,
		2130969822,
		2130969823
	};
	/**
	 * Constants name positions 0 to 59 and 62 to 71; 60 and 61, holding 2130969739 and 2130969747,
	 * have none. Worked case: ATTRS_132_INDEX_59 = 59 yields 2130969683 and ATTRS_132_INDEX_62 =
	 * 62 yields 2130969788.
	 */
	public final static int ATTRS_132_INDEX_0 = 0;
	public final static int ATTRS_132_INDEX_1 = 1;
	public final static int ATTRS_132_INDEX_2 = 2;
	public final static int ATTRS_132_INDEX_3 = 3;
	public final static int ATTRS_132_INDEX_4 = 4;
	public final static int ATTRS_132_INDEX_5 = 5;
	public final static int ATTRS_132_INDEX_6 = 6;
	public final static int ATTRS_132_INDEX_7 = 7;
	public final static int ATTRS_132_INDEX_8 = 8;
	public final static int ATTRS_132_INDEX_9 = 9;
	public final static int ATTRS_132_INDEX_10 = 10;
	public final static int ATTRS_132_INDEX_11 = 11;
	public final static int ATTRS_132_INDEX_12 = 12;
	public final static int ATTRS_132_INDEX_13 = 13;
	public final static int ATTRS_132_INDEX_14 = 14;
	public final static int ATTRS_132_INDEX_15 = 15;
	public final static int ATTRS_132_INDEX_16 = 16;
	public final static int ATTRS_132_INDEX_17 = 17;
	public final static int ATTRS_132_INDEX_18 = 18;
	public final static int ATTRS_132_INDEX_19 = 19;
	public final static int ATTRS_132_INDEX_20 = 20;
	public final static int ATTRS_132_INDEX_21 = 21;
	public final static int ATTRS_132_INDEX_22 = 22;
	public final static int ATTRS_132_INDEX_23 = 23;
	public final static int ATTRS_132_INDEX_24 = 24;
	public final static int ATTRS_132_INDEX_25 = 25;
	public final static int ATTRS_132_INDEX_26 = 26;
	public final static int ATTRS_132_INDEX_27 = 27;
	public final static int ATTRS_132_INDEX_28 = 28;
	public final static int ATTRS_132_INDEX_29 = 29;
	public final static int ATTRS_132_INDEX_30 = 30;
	public final static int ATTRS_132_INDEX_31 = 31;
	public final static int ATTRS_132_INDEX_32 = 32;
	public final static int ATTRS_132_INDEX_33 = 33;
	public final static int ATTRS_132_INDEX_34 = 34;
	public final static int ATTRS_132_INDEX_35 = 35;
	public final static int ATTRS_132_INDEX_36 = 36;
	public final static int ATTRS_132_INDEX_37 = 37;
	public final static int ATTRS_132_INDEX_38 = 38;
	public final static int ATTRS_132_INDEX_39 = 39;
	public final static int ATTRS_132_INDEX_40 = 40;
	public final static int ATTRS_132_INDEX_41 = 41;
	public final static int ATTRS_132_INDEX_42 = 42;
	public final static int ATTRS_132_INDEX_43 = 43;
	public final static int ATTRS_132_INDEX_44 = 44;
	public final static int ATTRS_132_INDEX_45 = 45;
	public final static int ATTRS_132_INDEX_46 = 46;
	public final static int ATTRS_132_INDEX_47 = 47;
	public final static int ATTRS_132_INDEX_48 = 48;
	public final static int ATTRS_132_INDEX_49 = 49;
	public final static int ATTRS_132_INDEX_50 = 50;
	public final static int ATTRS_132_INDEX_51 = 51;
	public final static int ATTRS_132_INDEX_52 = 52;
	public final static int ATTRS_132_INDEX_53 = 53;
	public final static int ATTRS_132_INDEX_54 = 54;
	public final static int ATTRS_132_INDEX_55 = 55;
	public final static int ATTRS_132_INDEX_56 = 56;
	public final static int ATTRS_132_INDEX_57 = 57;
	public final static int ATTRS_132_INDEX_58 = 58;
	public final static int ATTRS_132_INDEX_59 = 59;
	public final static int ATTRS_132_INDEX_62 = 62;
	public final static int ATTRS_132_INDEX_63 = 63;
	public final static int ATTRS_132_INDEX_64 = 64;
	public final static int ATTRS_132_INDEX_65 = 65;
	public final static int ATTRS_132_INDEX_66 = 66;
	public final static int ATTRS_132_INDEX_67 = 67;
	public final static int ATTRS_132_INDEX_68 = 68;
	public final static int ATTRS_132_INDEX_69 = 69;
	public final static int ATTRS_132_INDEX_70 = 70;
	public final static int ATTRS_132_INDEX_71 = 71;
	/**
	 * Three ids, every position named; position 0 holds 16842804, which also opens ATTRS_18,
	 * ATTRS_86 and ATTRS_113.
	 */
	public final static int[] ATTRS_133 = {
		16842804,
		2130969031,
		2130969032
	};
	public final static int ATTRS_133_INDEX_0 = 0;
	public final static int ATTRS_133_INDEX_1 = 1;
	public final static int ATTRS_133_INDEX_2 = 2;
	/**
	 * Thirty ids, none named; positions 5 to 10 hold 2130968885 to 2130968890, the same
	 * consecutive run found at positions 3 to 8 of ATTRS_1.
	 */
	public final static int[] ATTRS_134 = {
		16842927,
		16843072,
		2130968729,
		2130968802,
		2130968803,
		2130968885,
		2130968886,
		2130968887,
		2130968888,
		2130968889,
		2130968890,
		2130969387,
		2130969389,
		2130969442,
		2130969451,
		2130969610,
		2130969611,
		2130969679,
		2130969816,
		2130969818,
		2130969819,
		2130969942,
		2130969946,
		2130969947,
		2130969948,
		2130969949,
		2130969950,
		2130969951,
		2130969953,
		2130969954
	};
	public final static int[] ATTRS_135 = {
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968654
	};
	/**
	 * Eleven ids with no named positions, each also in ATTRS_61 one place later.
	 */
	public final static int[] ATTRS_136 = {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840
	};
	public final static int[] ATTRS_137 = {
		16842960,
		2130968644,
		2130968879,
		2130968880,
		2130968988,
		2130969299,
		2130969566,
		2130969659,
		2130969786,
		2130969982,
		2130969984
	};
	/**
	 * Five ids opening with 2130968882, which is position 1 of ATTRS_122.
	 */
	public final static int[] ATTRS_138 = {
		2130968882,
		2130969699,
		2130969700,
		2130969701,
		2130969702
	};
	public final static int[] ATTRS_139 = {
		16842752,
		16842970,
		2130969645,
		2130969648,
		2130969917
	};
	public final static int[] ATTRS_140 = {
		16842964,
		2130968654,
		2130968655
	};
	/**
	 * Single id 16842948, which is also position 0 of ATTRS_38, ATTRS_39, ATTRS_41, ATTRS_66 and
	 * ATTRS_110.
	 */
	public final static int[] ATTRS_141 = {
		16842948
	};
	/**
	 * Last set in the class: three ids, 16842960, 16842994 and 16842995, with no named positions,
	 * so valid indices are 0 to 2.
	 */
	public final static int[] ATTRS_142 = {
		16842960,
		16842994,
		16842995
	};
}
