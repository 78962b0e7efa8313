/*
 * Builds the fixed table of country and currency choices as CountryCurrencyEntity objects. Each
 * object gets an int id, a country name, a currency name (mostly a three-letter code such as USD)
 * and a display symbol stored through setCurrencyCode. getAlstCurrencyList returns the rows in id
 * order behind a Custom row of id 0. getAlstCurrencyListSorted builds the same rows again from id
 * 1, sorts them by country name, then inserts five fixed rows made by the private helpers at its
 * head. Nothing is cached or shared between calls, and a failure inside either builder is printed
 * while the rows built so far are returned.
 */
package com.cydanex.bookkeeping.utilities;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CountryCurrencyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Has only static members and no instance state, so nothing has to be created before use. Every
 * row is a literal in this source file; no file, resource or query lies behind it. Adding or
 * changing a country means editing this class in every place the row is written and rebuilding.
 */
public class CountryCurrencyList {
    private static final String TAG = CountryCurrencyList.class.getSimpleName();

    /**
     * Returns 214 rows: every id from 0 to 215 except 147 and 170, added in ascending id order.
     * Ids 0 to 146 have no gap, so the list index equals the id up to 146. From id 148 to 169 the
     * index is the id minus 1, and from id 171 on it is the id minus 2. So Chad (id 171) sits at
     * index 169 and South Sudan (id 215) at index 213. An id can stand in for an index only below
     * 147; past that, find the row by comparing getId.
     */
    public static ArrayList<CountryCurrencyEntity> getAlstCurrencyList() {
        // Declared before the try so that the catch path still has a list to return. It starts
        // empty and gains exactly one element per add call, in source order, so the order of the
        // blocks below is exactly the order callers see.
        ArrayList<CountryCurrencyEntity> alstCountryCurrencyList = new ArrayList<>();
        // All row building sits inside one try. If any constructor or setter throws an Exception,
        // building stops at that row and the rows already added stay in the list. The method then
        // returns normally, so callers never see the exception and cannot rely on getting all 214
        // rows.
        try {
            // The Custom row comes first with id 0, the only row in this table with that id.
            // getAlstCurrencyListSorted does not build it in its sorted run but inserts a separate
            // copy from getCountryCurrencyEntityCustome after sorting.
            CountryCurrencyEntity mountryCurrencyEntityCustome = new CountryCurrencyEntity();
            mountryCurrencyEntityCustome.setId(0);
            mountryCurrencyEntityCustome.setCountryName("Custom");
            // The currency name here, like the code on the next line, is a single space character
            // of length 1 rather than an empty string. A length check treats it as filled in,
            // while trim() followed by isEmpty() treats it as blank, so code that tests for a
            // missing symbol has to pick one rule and apply it consistently.
            mountryCurrencyEntityCustome.setCurrencyName(" ");
            mountryCurrencyEntityCustome.setCurrencyCode(" ");
            // As the first add, this puts Custom at index 0 whenever the returned list holds any
            // rows. Only a failure while building this first object would leave the list empty.
            alstCountryCurrencyList.add(mountryCurrencyEntityCustome);


            // United States, id 1, USD with the dollar sign. The same four values are written
            // again in getAlstCurrencyListSorted and in getCountryCurrencyEntityUS. A change here
            // has to be repeated in both places for the two lists to agree. The same holds for the
            // United Kingdom, Euro Member and India rows, and every other row from id 1 on is
            // written once in each builder.
            CountryCurrencyEntity mountryCurrencyEntityUS = new CountryCurrencyEntity();
            mountryCurrencyEntityUS.setId(1);
            mountryCurrencyEntityUS.setCountryName("United States");
            mountryCurrencyEntityUS.setCurrencyName("USD");
            mountryCurrencyEntityUS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityUS);

            // United Kingdom, id 2. GBP is the currency name here and for South Georgia and the
            // South Sandwich Islands (id 152). The pound sign is the code for eleven rows: ids 2,
            // 34, 36, 39, 41, 49, 53, 57, 94, 151 and 152. A symbol taken from a saved record
            // therefore cannot be mapped back to one row; only the id can do that.
            CountryCurrencyEntity mountryCurrencyEntityUK = new CountryCurrencyEntity();
            mountryCurrencyEntityUK.setId(2);
            mountryCurrencyEntityUK.setCountryName("United Kingdom");
            mountryCurrencyEntityUK.setCurrencyName("GBP");
            mountryCurrencyEntityUK.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityUK);

            // China, id 3, shares the yen sign with Japan (id 52), while the currency names CNY
            // and JPY differ. Its id lies among the ids of the rows pulled to the front of the
            // sorted list (1, 2, 4, 5), yet China is not one of them.
            CountryCurrencyEntity mountryCurrencyEntityCHI = new CountryCurrencyEntity();
            mountryCurrencyEntityCHI.setId(3);
            mountryCurrencyEntityCHI.setCountryName("China");
            mountryCurrencyEntityCHI.setCurrencyName("CNY");
            mountryCurrencyEntityCHI.setCurrencyCode("¥");
            alstCountryCurrencyList.add(mountryCurrencyEntityCHI);

            // Euro Member, id 4, is one of 26 rows whose currency name is EUR: ids 4, 56, 68, 123
            // to 133 and 153 to 164. The currency name alone therefore picks out no single row. A
            // lookup by EUR that stops at the first match in this list returns this row, because
            // it has the lowest id and so the earliest index.
            CountryCurrencyEntity mountryCurrencyEntityEM = new CountryCurrencyEntity();
            mountryCurrencyEntityEM.setId(4);
            mountryCurrencyEntityEM.setCountryName("Euro Member");
            mountryCurrencyEntityEM.setCurrencyName("EUR");
            mountryCurrencyEntityEM.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityEM);

            // India, id 5, uses the two ASCII letters R and s as its code. Mauritius (62), Nepal
            // (67), Pakistan (74), Seychelles (85) and Sri Lanka (90) all use one single-character
            // rupee sign instead. String equality therefore puts India apart from those five rows,
            // which in turn all compare equal to each other by code.
            CountryCurrencyEntity mountryCurrencyEntityINDIA = new CountryCurrencyEntity();
            mountryCurrencyEntityINDIA.setId(5);
            mountryCurrencyEntityINDIA.setCountryName("India");
            mountryCurrencyEntityINDIA.setCurrencyName("INR");
            mountryCurrencyEntityINDIA.setCurrencyCode("Rs");
            alstCountryCurrencyList.add(mountryCurrencyEntityINDIA);

            // Ghana, id 6. Its cent-sign code, like most symbols here, is typed directly as a
            // non-ASCII character. javac reads such literals using the source encoding it is
            // given, so building with an encoding other than the one the file was saved in changes
            // the stored code. Rows written with Unicode escapes, such as Bulgaria, do not depend
            // on the encoding.
            CountryCurrencyEntity mountryCurrencyEntityGHANA = new CountryCurrencyEntity();
            mountryCurrencyEntityGHANA.setId(6);
            mountryCurrencyEntityGHANA.setCountryName("Ghana");
            mountryCurrencyEntityGHANA.setCurrencyName("GHC");
            mountryCurrencyEntityGHANA.setCurrencyCode("¢");
            alstCountryCurrencyList.add(mountryCurrencyEntityGHANA);

            // Thailand, id 7, uses the baht sign, a single non-ASCII character. Panama (id 75) and
            // Venezuela (id 102) use the ASCII capital B, which compares unequal to it, so
            // Thailand's code is unique while Panama and Venezuela share theirs.
            CountryCurrencyEntity mountryCurrencyEntityTHAILAND = new CountryCurrencyEntity();
            mountryCurrencyEntityTHAILAND.setId(7);
            mountryCurrencyEntityTHAILAND.setCountryName("Thailand");
            mountryCurrencyEntityTHAILAND.setCurrencyName("THB");
            mountryCurrencyEntityTHAILAND.setCurrencyCode("฿");
            alstCountryCurrencyList.add(mountryCurrencyEntityTHAILAND);

            CountryCurrencyEntity mountryCurrencyEntityKOREA = new CountryCurrencyEntity();
            mountryCurrencyEntityKOREA.setId(8);
            mountryCurrencyEntityKOREA.setCountryName("Korea");
            mountryCurrencyEntityKOREA.setCurrencyName("KPW");
            mountryCurrencyEntityKOREA.setCurrencyCode("₩");
            alstCountryCurrencyList.add(mountryCurrencyEntityKOREA);

            CountryCurrencyEntity mountryCurrencyEntityLAOS = new CountryCurrencyEntity();
            mountryCurrencyEntityLAOS.setId(9);
            mountryCurrencyEntityLAOS.setCountryName("Laos");
            mountryCurrencyEntityLAOS.setCurrencyName("LAK");
            mountryCurrencyEntityLAOS.setCurrencyCode("₭");
            alstCountryCurrencyList.add(mountryCurrencyEntityLAOS);

            // Albania, id 10, uses capital L, which is also the code of Honduras (43), Lithuania
            // (59), Lesotho (192), Moldova (196) and Eswatini (203). Romania (81) uses lowercase
            // l. equals() treats Romania's code as different from these six, while
            // equalsIgnoreCase() would match all seven.
            CountryCurrencyEntity mountryCurrencyEntityALBANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityALBANIA.setId(10);
            mountryCurrencyEntityALBANIA.setCountryName("Albania");
            mountryCurrencyEntityALBANIA.setCurrencyName("ALL");
            mountryCurrencyEntityALBANIA.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityALBANIA);

            // Afghanistan, id 11, is written after Albania (id 10). In this method ids, not names,
            // decide position, so Afghanistan stays at index 11 here. In getAlstCurrencyListSorted
            // it becomes the first alphabetical row instead.
            CountryCurrencyEntity mountryCurrencyEntityAFGHANISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityAFGHANISTAN.setId(11);
            mountryCurrencyEntityAFGHANISTAN.setCountryName("Afghanistan");
            mountryCurrencyEntityAFGHANISTAN.setCurrencyName("AFN");
            mountryCurrencyEntityAFGHANISTAN.setCurrencyCode("؋");
            alstCountryCurrencyList.add(mountryCurrencyEntityAFGHANISTAN);

            // Argentina, id 12, shares the plain dollar sign with more than forty rows, from
            // United States (id 1) to Ecuador (id 210), under many currency names such as ARS, AUD
            // and BSD. The dollar sign is the most common code in the table. Anything that shows
            // only the code needs the country or currency name beside it to tell these rows apart.
            CountryCurrencyEntity mountryCurrencyEntityARGENTINA = new CountryCurrencyEntity();
            mountryCurrencyEntityARGENTINA.setId(12);
            mountryCurrencyEntityARGENTINA.setCountryName("Argentina");
            mountryCurrencyEntityARGENTINA.setCurrencyName("ARS");
            mountryCurrencyEntityARGENTINA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityARGENTINA);

            // Aruba, id 13, uses a florin-sign character typed directly, and no other row has that
            // code. Like the other literal symbols it depends on the source encoding.
            CountryCurrencyEntity mountryCurrencyEntityARUBA = new CountryCurrencyEntity();
            mountryCurrencyEntityARUBA.setId(13);
            mountryCurrencyEntityARUBA.setCountryName("Aruba");
            mountryCurrencyEntityARUBA.setCurrencyName("AWG");
            mountryCurrencyEntityARUBA.setCurrencyCode("ƒ");
            alstCountryCurrencyList.add(mountryCurrencyEntityARUBA);

            // Australia, id 14, AUD with the dollar sign. Cocos (Keeling) Islands (136) and
            // Kiribati (140) carry the same currency name and code, so these three rows differ
            // only in id and country name.
            CountryCurrencyEntity mountryCurrencyEntityAUSTRALIA = new CountryCurrencyEntity();
            mountryCurrencyEntityAUSTRALIA.setId(14);
            mountryCurrencyEntityAUSTRALIA.setCountryName("Australia");
            mountryCurrencyEntityAUSTRALIA.setCurrencyName("AUD");
            mountryCurrencyEntityAUSTRALIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityAUSTRALIA);

            CountryCurrencyEntity mountryCurrencyEntityBAHAMAS = new CountryCurrencyEntity();
            mountryCurrencyEntityBAHAMAS.setId(15);
            mountryCurrencyEntityBAHAMAS.setCountryName("Bahamas");
            mountryCurrencyEntityBAHAMAS.setCurrencyName("BSD");
            mountryCurrencyEntityBAHAMAS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBAHAMAS);

            CountryCurrencyEntity mountryCurrencyEntityBARBADOS = new CountryCurrencyEntity();
            mountryCurrencyEntityBARBADOS.setId(16);
            mountryCurrencyEntityBARBADOS.setCountryName("Barbados");
            mountryCurrencyEntityBARBADOS.setCurrencyName("BBD");
            mountryCurrencyEntityBARBADOS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBARBADOS);

            // Belarus, id 17, and Belize (id 18, the next row) both use the lowercase letter p as
            // code. A lookup by symbol cannot tell these two adjacent rows apart. Their lowercase
            // p also differs, under equals(), from the capital P of Macau (193) and Botswana
            // (208).
            CountryCurrencyEntity mountryCurrencyEntityBELARUS = new CountryCurrencyEntity();
            mountryCurrencyEntityBELARUS.setId(17);
            mountryCurrencyEntityBELARUS.setCountryName("Belarus");
            mountryCurrencyEntityBELARUS.setCurrencyName("BYR");
            mountryCurrencyEntityBELARUS.setCurrencyCode("p");
            alstCountryCurrencyList.add(mountryCurrencyEntityBELARUS);

            CountryCurrencyEntity mountryCurrencyEntityBELIZE = new CountryCurrencyEntity();
            mountryCurrencyEntityBELIZE.setId(18);
            mountryCurrencyEntityBELIZE.setCountryName("Belize");
            mountryCurrencyEntityBELIZE.setCurrencyName("BZD");
            mountryCurrencyEntityBELIZE.setCurrencyCode("p");
            alstCountryCurrencyList.add(mountryCurrencyEntityBELIZE);

            CountryCurrencyEntity mountryCurrencyEntityBERMUDA = new CountryCurrencyEntity();
            mountryCurrencyEntityBERMUDA.setId(19);
            mountryCurrencyEntityBERMUDA.setCountryName("Bermuda");
            mountryCurrencyEntityBERMUDA.setCurrencyName("BMD");
            mountryCurrencyEntityBERMUDA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBERMUDA);

            CountryCurrencyEntity mountryCurrencyEntityBOLIVIA = new CountryCurrencyEntity();
            mountryCurrencyEntityBOLIVIA.setId(20);
            mountryCurrencyEntityBOLIVIA.setCountryName("Bolivia");
            mountryCurrencyEntityBOLIVIA.setCurrencyName("BOB");
            mountryCurrencyEntityBOLIVIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBOLIVIA);

            // Bosnia and Herzegovina, id 21, uses capital K, the same code as Papua New Guinea (id
            // 198). K is also the first character of Myanmar's Ks and Kenya's KSh, so a
            // startsWith("K") test on codes matches four rows, not one.
            CountryCurrencyEntity mountryCurrencyEntityBOSNIA_HERZEGOVINA = new CountryCurrencyEntity();
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setId(21);
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCountryName("Bosnia and Herzegovina");
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCurrencyName("BAM");
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCurrencyCode("K");
            alstCountryCurrencyList.add(mountryCurrencyEntityBOSNIA_HERZEGOVINA);

            // Bulgaria, id 22. Its code is written as two Unicode escapes, which the compiler
            // turns into two characters before the string exists. getCurrencyCode() therefore
            // returns a string of length 2, not the escape text. Its first character is the same
            // escape used alone for Kazakhstan (54) and Uzbekistan (101), and its second is the
            // one used alone for Kyrgyzstan (55).
            CountryCurrencyEntity mountryCurrencyEntityBULGARIA = new CountryCurrencyEntity();
            mountryCurrencyEntityBULGARIA.setId(22);
            mountryCurrencyEntityBULGARIA.setCountryName("Bulgaria");
            mountryCurrencyEntityBULGARIA.setCurrencyName("BGN");
            mountryCurrencyEntityBULGARIA.setCurrencyCode("\u043b\u0432");
            alstCountryCurrencyList.add(mountryCurrencyEntityBULGARIA);

            // Brazil, id 23, code R$. South Africa (89) uses R, the Dominican Republic (33) RD$,
            // India Rs, Indonesia Rp and Malaysia RM. A startsWith("R") test matches all six, so
            // codes have to be compared whole to identify a row.
            CountryCurrencyEntity mountryCurrencyEntityBRAZIL = new CountryCurrencyEntity();
            mountryCurrencyEntityBRAZIL.setId(23);
            mountryCurrencyEntityBRAZIL.setCountryName("Brazil");
            mountryCurrencyEntityBRAZIL.setCurrencyName("BRL");
            mountryCurrencyEntityBRAZIL.setCurrencyCode("R$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBRAZIL);


            CountryCurrencyEntity mountryCurrencyEntityBRUNEI = new CountryCurrencyEntity();
            mountryCurrencyEntityBRUNEI.setId(24);
            mountryCurrencyEntityBRUNEI.setCountryName("Brunei");
            mountryCurrencyEntityBRUNEI.setCurrencyName("BND");
            mountryCurrencyEntityBRUNEI.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBRUNEI);

            CountryCurrencyEntity mountryCurrencyEntityCAMBODIA = new CountryCurrencyEntity();
            mountryCurrencyEntityCAMBODIA.setId(25);
            mountryCurrencyEntityCAMBODIA.setCountryName("Cambodia");
            mountryCurrencyEntityCAMBODIA.setCurrencyName("KHR");
            mountryCurrencyEntityCAMBODIA.setCurrencyCode("៛");
            alstCountryCurrencyList.add(mountryCurrencyEntityCAMBODIA);

            CountryCurrencyEntity mountryCurrencyEntityCANADA = new CountryCurrencyEntity();
            mountryCurrencyEntityCANADA.setId(26);
            mountryCurrencyEntityCANADA.setCountryName("Canada");
            mountryCurrencyEntityCANADA.setCurrencyName("CAD");
            mountryCurrencyEntityCANADA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCANADA);

            // The country name is stored as just Cayman. Searches and comparisons on country names
            // see the text exactly as written in these setCountryName calls, so a longer or
            // differently spelled form of a name will not match.
            CountryCurrencyEntity mountryCurrencyEntityCAYMAN = new CountryCurrencyEntity();
            mountryCurrencyEntityCAYMAN.setId(27);
            mountryCurrencyEntityCAYMAN.setCountryName("Cayman");
            mountryCurrencyEntityCAYMAN.setCurrencyName("KYD");
            mountryCurrencyEntityCAYMAN.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCAYMAN);

            CountryCurrencyEntity mountryCurrencyEntityCHILE = new CountryCurrencyEntity();
            mountryCurrencyEntityCHILE.setId(28);
            mountryCurrencyEntityCHILE.setCountryName("Chile");
            mountryCurrencyEntityCHILE.setCurrencyName("CLP");
            mountryCurrencyEntityCHILE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCHILE);

            CountryCurrencyEntity mountryCurrencyEntityCOLOMBIA = new CountryCurrencyEntity();
            mountryCurrencyEntityCOLOMBIA.setId(29);
            mountryCurrencyEntityCOLOMBIA.setCountryName("Colombia");
            mountryCurrencyEntityCOLOMBIA.setCurrencyName("COP");
            mountryCurrencyEntityCOLOMBIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCOLOMBIA);

            // Costa Rica, id 30. Much later, the variable named mountryCurrencyEntityCosta holds
            // Côte d'Ivoire (id 173), not this country. When editing a row, search these blocks by
            // the country-name string rather than by the variable name.
            CountryCurrencyEntity mountryCurrencyEntityCOSTA_RICA = new CountryCurrencyEntity();
            mountryCurrencyEntityCOSTA_RICA.setId(30);
            mountryCurrencyEntityCOSTA_RICA.setCountryName("Costa Rica");
            mountryCurrencyEntityCOSTA_RICA.setCurrencyName("CRC");
            mountryCurrencyEntityCOSTA_RICA.setCurrencyCode("₡");
            alstCountryCurrencyList.add(mountryCurrencyEntityCOSTA_RICA);

            // Cuba, id 31, uses the peso sign that the Philippines (id 78) also uses. The two rows
            // share a code while their currency names, CUP and PHP, differ.
            CountryCurrencyEntity mountryCurrencyEntityCUBA = new CountryCurrencyEntity();
            mountryCurrencyEntityCUBA.setId(31);
            mountryCurrencyEntityCUBA.setCountryName("Cuba");
            mountryCurrencyEntityCUBA.setCurrencyName("CUP");
            mountryCurrencyEntityCUBA.setCurrencyCode("₱");
            alstCountryCurrencyList.add(mountryCurrencyEntityCUBA);

            // Denmark, id 32, uses lowercase k, the same code as Norway (72) and Sweden (91).
            // Iceland uses kr, Croatia kn and Angola kz, each a two-letter code starting with the
            // same lowercase k, so a prefix test on k catches six rows.
            CountryCurrencyEntity mountryCurrencyEntityDENMARK = new CountryCurrencyEntity();
            mountryCurrencyEntityDENMARK.setId(32);
            mountryCurrencyEntityDENMARK.setCountryName("Denmark");
            mountryCurrencyEntityDENMARK.setCurrencyName("DKK");
            mountryCurrencyEntityDENMARK.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntityDENMARK);

            CountryCurrencyEntity mountryCurrencyEntityDOMINICAN_REPUBLIC = new CountryCurrencyEntity();
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setId(33);
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCountryName("Dominican Republic");
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCurrencyName("DOP");
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCurrencyCode("RD$");
            alstCountryCurrencyList.add(mountryCurrencyEntityDOMINICAN_REPUBLIC);

            CountryCurrencyEntity mountryCurrencyEntityEGYPT = new CountryCurrencyEntity();
            mountryCurrencyEntityEGYPT.setId(34);
            mountryCurrencyEntityEGYPT.setCountryName("Egypt");
            mountryCurrencyEntityEGYPT.setCurrencyName("EGP");
            mountryCurrencyEntityEGYPT.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityEGYPT);

            // El Salvador, id 35, carries the currency name SVC with the dollar sign. Like many
            // dollar rows, it is told apart from the others only by its currency name and country
            // name.
            CountryCurrencyEntity mountryCurrencyEntityEL_SALVADOR = new CountryCurrencyEntity();
            mountryCurrencyEntityEL_SALVADOR.setId(35);
            mountryCurrencyEntityEL_SALVADOR.setCountryName("El Salvador");
            mountryCurrencyEntityEL_SALVADOR.setCurrencyName("SVC");
            mountryCurrencyEntityEL_SALVADOR.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityEL_SALVADOR);

            // The variable name ends in MALVINAS, but only the string passed to setCountryName,
            // "Falkland Islands", is stored. Local variable names in these builders never reach
            // the entity and play no part in sorting or lookup.
            CountryCurrencyEntity mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS = new CountryCurrencyEntity();
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setId(36);
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCountryName("Falkland Islands");
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCurrencyName("FKP");
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS);

            CountryCurrencyEntity mountryCurrencyEntityFIJI = new CountryCurrencyEntity();
            mountryCurrencyEntityFIJI.setId(37);
            mountryCurrencyEntityFIJI.setCountryName("Fiji");
            mountryCurrencyEntityFIJI.setCurrencyName("FJD");
            mountryCurrencyEntityFIJI.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityFIJI);

            CountryCurrencyEntity mountryCurrencyEntityGEORGIA = new CountryCurrencyEntity();
            mountryCurrencyEntityGEORGIA.setId(38);
            mountryCurrencyEntityGEORGIA.setCountryName("Georgia");
            mountryCurrencyEntityGEORGIA.setCurrencyName("GEL");
            mountryCurrencyEntityGEORGIA.setCurrencyCode("₾");
            alstCountryCurrencyList.add(mountryCurrencyEntityGEORGIA);

            CountryCurrencyEntity mountryCurrencyEntityGIBRALTAR = new CountryCurrencyEntity();
            mountryCurrencyEntityGIBRALTAR.setId(39);
            mountryCurrencyEntityGIBRALTAR.setCountryName("Gibraltar");
            mountryCurrencyEntityGIBRALTAR.setCurrencyName("GIP");
            mountryCurrencyEntityGIBRALTAR.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityGIBRALTAR);

            CountryCurrencyEntity mountryCurrencyEntityGUATEMALA = new CountryCurrencyEntity();
            mountryCurrencyEntityGUATEMALA.setId(40);
            mountryCurrencyEntityGUATEMALA.setCountryName("Guatemala");
            mountryCurrencyEntityGUATEMALA.setCurrencyName("GTQ");
            mountryCurrencyEntityGUATEMALA.setCurrencyCode("Q");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUATEMALA);

            CountryCurrencyEntity mountryCurrencyEntityGUERNSEY = new CountryCurrencyEntity();
            mountryCurrencyEntityGUERNSEY.setId(41);
            mountryCurrencyEntityGUERNSEY.setCountryName("Guernsey");
            mountryCurrencyEntityGUERNSEY.setCurrencyName("GGP");
            mountryCurrencyEntityGUERNSEY.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUERNSEY);

            CountryCurrencyEntity mountryCurrencyEntityGUYANA = new CountryCurrencyEntity();
            mountryCurrencyEntityGUYANA.setId(42);
            mountryCurrencyEntityGUYANA.setCountryName("Guyana");
            mountryCurrencyEntityGUYANA.setCurrencyName("GYD");
            mountryCurrencyEntityGUYANA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUYANA);

            CountryCurrencyEntity mountryCurrencyEntityHONDURAS = new CountryCurrencyEntity();
            mountryCurrencyEntityHONDURAS.setId(43);
            mountryCurrencyEntityHONDURAS.setCountryName("Honduras");
            mountryCurrencyEntityHONDURAS.setCurrencyName("HNL");
            mountryCurrencyEntityHONDURAS.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityHONDURAS);

            CountryCurrencyEntity mountryCurrencyEntityHONG_KONG = new CountryCurrencyEntity();
            mountryCurrencyEntityHONG_KONG.setId(44);
            mountryCurrencyEntityHONG_KONG.setCountryName("Hong Kong");
            mountryCurrencyEntityHONG_KONG.setCurrencyName("HKD");
            mountryCurrencyEntityHONG_KONG.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityHONG_KONG);

            // Hungary, id 45, uses the single capital F. That differs from the two-letter Fr used
            // by Switzerland, Liechtenstein and the franc rows from id 165 onward. A
            // startsWith("F") test would catch all of them and also FC for the Democratic Republic
            // of the Congo (213).
            CountryCurrencyEntity mountryCurrencyEntityHUNGARY = new CountryCurrencyEntity();
            mountryCurrencyEntityHUNGARY.setId(45);
            mountryCurrencyEntityHUNGARY.setCountryName("Hungary");
            mountryCurrencyEntityHUNGARY.setCurrencyName("HUF");
            mountryCurrencyEntityHUNGARY.setCurrencyCode("F");
            alstCountryCurrencyList.add(mountryCurrencyEntityHUNGARY);

            CountryCurrencyEntity mountryCurrencyEntityICELAND = new CountryCurrencyEntity();
            mountryCurrencyEntityICELAND.setId(46);
            mountryCurrencyEntityICELAND.setCountryName("Iceland");
            mountryCurrencyEntityICELAND.setCurrencyName("ISK");
            mountryCurrencyEntityICELAND.setCurrencyCode("kr");
            alstCountryCurrencyList.add(mountryCurrencyEntityICELAND);

            CountryCurrencyEntity mountryCurrencyEntityINDONESIA = new CountryCurrencyEntity();
            mountryCurrencyEntityINDONESIA.setId(47);
            mountryCurrencyEntityINDONESIA.setCountryName("Indonesia");
            mountryCurrencyEntityINDONESIA.setCurrencyName("IDR");
            mountryCurrencyEntityINDONESIA.setCurrencyCode("Rp");
            alstCountryCurrencyList.add(mountryCurrencyEntityINDONESIA);

            // Iran, id 48, uses the rial-sign character, which is also the code of Oman (73),
            // Qatar (80), Saudi Arabia (83) and Yemen (104). That gives five rows with one code
            // and five different currency names.
            CountryCurrencyEntity mountryCurrencyEntityIRAN = new CountryCurrencyEntity();
            mountryCurrencyEntityIRAN.setId(48);
            mountryCurrencyEntityIRAN.setCountryName("Iran");
            mountryCurrencyEntityIRAN.setCurrencyName("IRR");
            mountryCurrencyEntityIRAN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityIRAN);

            CountryCurrencyEntity mountryCurrencyEntityISLE_OF_MAN = new CountryCurrencyEntity();
            mountryCurrencyEntityISLE_OF_MAN.setId(49);
            mountryCurrencyEntityISLE_OF_MAN.setCountryName("Isle of Man");
            mountryCurrencyEntityISLE_OF_MAN.setCurrencyName("IMP");
            mountryCurrencyEntityISLE_OF_MAN.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityISLE_OF_MAN);

            CountryCurrencyEntity mountryCurrencyEntityISRAEL = new CountryCurrencyEntity();
            mountryCurrencyEntityISRAEL.setId(50);
            mountryCurrencyEntityISRAEL.setCountryName("Israel");
            mountryCurrencyEntityISRAEL.setCurrencyName("ILS");
            mountryCurrencyEntityISRAEL.setCurrencyCode("₪");
            alstCountryCurrencyList.add(mountryCurrencyEntityISRAEL);

            // Jamaica, id 51, uses the single capital J, and no other row has a J code.
            CountryCurrencyEntity mountryCurrencyEntityJAMAICA = new CountryCurrencyEntity();
            mountryCurrencyEntityJAMAICA.setId(51);
            mountryCurrencyEntityJAMAICA.setCountryName("Jamaica");
            mountryCurrencyEntityJAMAICA.setCurrencyName("JMD");
            mountryCurrencyEntityJAMAICA.setCurrencyCode("J");
            alstCountryCurrencyList.add(mountryCurrencyEntityJAMAICA);

            CountryCurrencyEntity mountryCurrencyEntityJAPAN = new CountryCurrencyEntity();
            mountryCurrencyEntityJAPAN.setId(52);
            mountryCurrencyEntityJAPAN.setCountryName("Japan");
            mountryCurrencyEntityJAPAN.setCurrencyName("JPY");
            mountryCurrencyEntityJAPAN.setCurrencyCode("¥");
            alstCountryCurrencyList.add(mountryCurrencyEntityJAPAN);

            CountryCurrencyEntity mountryCurrencyEntityJERSEY = new CountryCurrencyEntity();
            mountryCurrencyEntityJERSEY.setId(53);
            mountryCurrencyEntityJERSEY.setCountryName("Jersey");
            mountryCurrencyEntityJERSEY.setCurrencyName("JEP");
            mountryCurrencyEntityJERSEY.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityJERSEY);

            // Kazakhstan, id 54, and Uzbekistan, id 101, are given the same one-escape code, so
            // their getCurrencyCode() values are equal strings. A map keyed on the code would keep
            // only one of them.
            CountryCurrencyEntity mountryCurrencyEntityKAZAKHSTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityKAZAKHSTAN.setId(54);
            mountryCurrencyEntityKAZAKHSTAN.setCountryName("Kazakhstan");
            mountryCurrencyEntityKAZAKHSTAN.setCurrencyName("KZT");
            mountryCurrencyEntityKAZAKHSTAN.setCurrencyCode("\u043b");
            alstCountryCurrencyList.add(mountryCurrencyEntityKAZAKHSTAN);

            CountryCurrencyEntity mountryCurrencyEntityKYRGYZSTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityKYRGYZSTAN.setId(55);
            mountryCurrencyEntityKYRGYZSTAN.setCountryName("Kyrgyzstan");
            mountryCurrencyEntityKYRGYZSTAN.setCurrencyName("KGS");
            mountryCurrencyEntityKYRGYZSTAN.setCurrencyCode("\u0432");
            alstCountryCurrencyList.add(mountryCurrencyEntityKYRGYZSTAN);

            // Latvia, id 56, is the first single-country EUR row. Netherlands (68) is the only
            // other EUR row before the unbroken run of EUR rows that starts at Portugal (123).
            CountryCurrencyEntity mountryCurrencyEntityLATVIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLATVIA.setId(56);
            mountryCurrencyEntityLATVIA.setCountryName("Latvia");
            mountryCurrencyEntityLATVIA.setCurrencyName("EUR");
            mountryCurrencyEntityLATVIA.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityLATVIA);

            // Lebanon appears twice in this table. This row has id 57 and the pound sign; the
            // other has id 111 and a one-escape code, and both use currency name LBP. A search by
            // country name that stops at the first match finds id 57. The id 111 row is reached
            // only by its id or by scanning further.
            CountryCurrencyEntity mountryCurrencyEntityLEBANON = new CountryCurrencyEntity();
            mountryCurrencyEntityLEBANON.setId(57);
            mountryCurrencyEntityLEBANON.setCountryName("Lebanon");
            mountryCurrencyEntityLEBANON.setCurrencyName("LBP");
            mountryCurrencyEntityLEBANON.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityLEBANON);

            CountryCurrencyEntity mountryCurrencyEntityLIBERIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLIBERIA.setId(58);
            mountryCurrencyEntityLIBERIA.setCountryName("Liberia");
            mountryCurrencyEntityLIBERIA.setCurrencyName("LRD");
            mountryCurrencyEntityLIBERIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityLIBERIA);

            CountryCurrencyEntity mountryCurrencyEntityLITHUANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLITHUANIA.setId(59);
            mountryCurrencyEntityLITHUANIA.setCountryName("Lithuania");
            mountryCurrencyEntityLITHUANIA.setCurrencyName("LTL");
            mountryCurrencyEntityLITHUANIA.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityLITHUANIA);

            // Macedonia, id 60, has a three-escape code, so the stored string has length 3. Serbia
            // (84) also has a three-escape code. The last escape of both is the same, so the two
            // codes end with the same character while differing in the first two.
            CountryCurrencyEntity mountryCurrencyEntityMACEDONIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMACEDONIA.setId(60);
            mountryCurrencyEntityMACEDONIA.setCountryName("Macedonia");
            mountryCurrencyEntityMACEDONIA.setCurrencyName("MKD");
            mountryCurrencyEntityMACEDONIA.setCurrencyCode("\u0414\u0435\u043d");
            alstCountryCurrencyList.add(mountryCurrencyEntityMACEDONIA);

            CountryCurrencyEntity mountryCurrencyEntityMALAYSIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMALAYSIA.setId(61);
            mountryCurrencyEntityMALAYSIA.setCountryName("Malaysia");
            mountryCurrencyEntityMALAYSIA.setCurrencyName("MYR");
            mountryCurrencyEntityMALAYSIA.setCurrencyCode("RM");
            alstCountryCurrencyList.add(mountryCurrencyEntityMALAYSIA);

            CountryCurrencyEntity mountryCurrencyEntityMAURITIUS = new CountryCurrencyEntity();
            mountryCurrencyEntityMAURITIUS.setId(62);
            mountryCurrencyEntityMAURITIUS.setCountryName("Mauritius");
            mountryCurrencyEntityMAURITIUS.setCurrencyName("MUR");
            mountryCurrencyEntityMAURITIUS.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityMAURITIUS);

            CountryCurrencyEntity mountryCurrencyEntityMEXICO = new CountryCurrencyEntity();
            mountryCurrencyEntityMEXICO.setId(63);
            mountryCurrencyEntityMEXICO.setCountryName("Mexico");
            mountryCurrencyEntityMEXICO.setCurrencyName("MXN");
            mountryCurrencyEntityMEXICO.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMEXICO);

            CountryCurrencyEntity mountryCurrencyEntityMONGOLIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMONGOLIA.setId(64);
            mountryCurrencyEntityMONGOLIA.setCountryName("Mongolia");
            mountryCurrencyEntityMONGOLIA.setCurrencyName("MNT");
            mountryCurrencyEntityMONGOLIA.setCurrencyCode("₮");
            alstCountryCurrencyList.add(mountryCurrencyEntityMONGOLIA);

            CountryCurrencyEntity mountryCurrencyEntityMOZAMBIQUE = new CountryCurrencyEntity();
            mountryCurrencyEntityMOZAMBIQUE.setId(65);
            mountryCurrencyEntityMOZAMBIQUE.setCountryName("Mozambique");
            mountryCurrencyEntityMOZAMBIQUE.setCurrencyName("MZN");
            mountryCurrencyEntityMOZAMBIQUE.setCurrencyCode("M");
            alstCountryCurrencyList.add(mountryCurrencyEntityMOZAMBIQUE);

            CountryCurrencyEntity mountryCurrencyEntityNAMIBIA = new CountryCurrencyEntity();
            mountryCurrencyEntityNAMIBIA.setId(66);
            mountryCurrencyEntityNAMIBIA.setCountryName("Namibia");
            mountryCurrencyEntityNAMIBIA.setCurrencyName("NAD");
            mountryCurrencyEntityNAMIBIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityNAMIBIA);

            CountryCurrencyEntity mountryCurrencyEntityNEPAL = new CountryCurrencyEntity();
            mountryCurrencyEntityNEPAL.setId(67);
            mountryCurrencyEntityNEPAL.setCountryName("Nepal");
            mountryCurrencyEntityNEPAL.setCurrencyName("NPR");
            mountryCurrencyEntityNEPAL.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityNEPAL);

            CountryCurrencyEntity mountryCurrencyEntityNETHERLANDS = new CountryCurrencyEntity();
            mountryCurrencyEntityNETHERLANDS.setId(68);
            mountryCurrencyEntityNETHERLANDS.setCountryName("Netherlands");
            mountryCurrencyEntityNETHERLANDS.setCurrencyName("EUR");
            mountryCurrencyEntityNETHERLANDS.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityNETHERLANDS);

            CountryCurrencyEntity mountryCurrencyEntityNEW_ZEALAND = new CountryCurrencyEntity();
            mountryCurrencyEntityNEW_ZEALAND.setId(69);
            mountryCurrencyEntityNEW_ZEALAND.setCountryName("New Zealand");
            mountryCurrencyEntityNEW_ZEALAND.setCurrencyName("NZD");
            mountryCurrencyEntityNEW_ZEALAND.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityNEW_ZEALAND);

            CountryCurrencyEntity mountryCurrencyEntityNICARAGUA = new CountryCurrencyEntity();
            mountryCurrencyEntityNICARAGUA.setId(70);
            mountryCurrencyEntityNICARAGUA.setCountryName("Nicaragua");
            mountryCurrencyEntityNICARAGUA.setCurrencyName("NIO");
            mountryCurrencyEntityNICARAGUA.setCurrencyCode("C");
            alstCountryCurrencyList.add(mountryCurrencyEntityNICARAGUA);

            CountryCurrencyEntity mountryCurrencyEntityNIGERIA = new CountryCurrencyEntity();
            mountryCurrencyEntityNIGERIA.setId(71);
            mountryCurrencyEntityNIGERIA.setCountryName("Nigeria");
            mountryCurrencyEntityNIGERIA.setCurrencyName("NGN");
            mountryCurrencyEntityNIGERIA.setCurrencyCode("₦");
            alstCountryCurrencyList.add(mountryCurrencyEntityNIGERIA);

            CountryCurrencyEntity mountryCurrencyEntityNORWAY = new CountryCurrencyEntity();
            mountryCurrencyEntityNORWAY.setId(72);
            mountryCurrencyEntityNORWAY.setCountryName("Norway");
            mountryCurrencyEntityNORWAY.setCurrencyName("NOK");
            mountryCurrencyEntityNORWAY.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntityNORWAY);

            CountryCurrencyEntity mountryCurrencyEntityOMAN = new CountryCurrencyEntity();
            mountryCurrencyEntityOMAN.setId(73);
            mountryCurrencyEntityOMAN.setCountryName("Oman");
            mountryCurrencyEntityOMAN.setCurrencyName("OMR");
            mountryCurrencyEntityOMAN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityOMAN);

            CountryCurrencyEntity mountryCurrencyEntityPAKISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityPAKISTAN.setId(74);
            mountryCurrencyEntityPAKISTAN.setCountryName("Pakistan");
            mountryCurrencyEntityPAKISTAN.setCurrencyName("PKR");
            mountryCurrencyEntityPAKISTAN.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityPAKISTAN);

            CountryCurrencyEntity mountryCurrencyEntityPANAMA = new CountryCurrencyEntity();
            mountryCurrencyEntityPANAMA.setId(75);
            mountryCurrencyEntityPANAMA.setCountryName("Panama");
            mountryCurrencyEntityPANAMA.setCurrencyName("PAB");
            mountryCurrencyEntityPANAMA.setCurrencyCode("B");
            alstCountryCurrencyList.add(mountryCurrencyEntityPANAMA);

            // Paraguay, id 76, and Haiti, id 191, both use capital G as code, for the currency
            // names PYG and HTG.
            CountryCurrencyEntity mountryCurrencyEntityPARAGUAY = new CountryCurrencyEntity();
            mountryCurrencyEntityPARAGUAY.setId(76);
            mountryCurrencyEntityPARAGUAY.setCountryName("Paraguay");
            mountryCurrencyEntityPARAGUAY.setCurrencyName("PYG");
            mountryCurrencyEntityPARAGUAY.setCurrencyCode("G");
            alstCountryCurrencyList.add(mountryCurrencyEntityPARAGUAY);

            // Peru, id 77, has the two-character code S/. It is the only code in the table that
            // contains a slash, so anything that builds a file path, URL or delimited text from a
            // code has to allow for that character.
            CountryCurrencyEntity mountryCurrencyEntityPERU = new CountryCurrencyEntity();
            mountryCurrencyEntityPERU.setId(77);
            mountryCurrencyEntityPERU.setCountryName("Peru");
            mountryCurrencyEntityPERU.setCurrencyName("PEN");
            mountryCurrencyEntityPERU.setCurrencyCode("S/");
            alstCountryCurrencyList.add(mountryCurrencyEntityPERU);

            CountryCurrencyEntity mountryCurrencyEntityPHILIPPINES = new CountryCurrencyEntity();
            mountryCurrencyEntityPHILIPPINES.setId(78);
            mountryCurrencyEntityPHILIPPINES.setCountryName("Philippines");
            mountryCurrencyEntityPHILIPPINES.setCurrencyName("PHP");
            mountryCurrencyEntityPHILIPPINES.setCurrencyCode("₱");
            alstCountryCurrencyList.add(mountryCurrencyEntityPHILIPPINES);

            CountryCurrencyEntity mountryCurrencyEntityPOLAND = new CountryCurrencyEntity();
            mountryCurrencyEntityPOLAND.setId(79);
            mountryCurrencyEntityPOLAND.setCountryName("Poland");
            mountryCurrencyEntityPOLAND.setCurrencyName("PLN");
            mountryCurrencyEntityPOLAND.setCurrencyCode("z");
            alstCountryCurrencyList.add(mountryCurrencyEntityPOLAND);

            CountryCurrencyEntity mountryCurrencyEntityQATAR = new CountryCurrencyEntity();
            mountryCurrencyEntityQATAR.setId(80);
            mountryCurrencyEntityQATAR.setCountryName("Qatar");
            mountryCurrencyEntityQATAR.setCurrencyName("QAR");
            mountryCurrencyEntityQATAR.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityQATAR);

            CountryCurrencyEntity mountryCurrencyEntityROMANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityROMANIA.setId(81);
            mountryCurrencyEntityROMANIA.setCountryName("Romania");
            mountryCurrencyEntityROMANIA.setCurrencyName("RON");
            mountryCurrencyEntityROMANIA.setCurrencyCode("l");
            alstCountryCurrencyList.add(mountryCurrencyEntityROMANIA);

            CountryCurrencyEntity mountryCurrencyEntityRUSSIA = new CountryCurrencyEntity();
            mountryCurrencyEntityRUSSIA.setId(82);
            mountryCurrencyEntityRUSSIA.setCountryName("Russia");
            mountryCurrencyEntityRUSSIA.setCurrencyName("RUB");
            mountryCurrencyEntityRUSSIA.setCurrencyCode("₽");
            alstCountryCurrencyList.add(mountryCurrencyEntityRUSSIA);

            CountryCurrencyEntity mountryCurrencyEntitySAUDI_ARABIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySAUDI_ARABIA.setId(83);
            mountryCurrencyEntitySAUDI_ARABIA.setCountryName("Saudi Arabia");
            mountryCurrencyEntitySAUDI_ARABIA.setCurrencyName("SAR");
            mountryCurrencyEntitySAUDI_ARABIA.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntitySAUDI_ARABIA);

            CountryCurrencyEntity mountryCurrencyEntitySERBIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySERBIA.setId(84);
            mountryCurrencyEntitySERBIA.setCountryName("Serbia");
            mountryCurrencyEntitySERBIA.setCurrencyName("RSD");
            mountryCurrencyEntitySERBIA.setCurrencyCode("\u0434\u0438\u043d");
            alstCountryCurrencyList.add(mountryCurrencyEntitySERBIA);

            CountryCurrencyEntity mountryCurrencyEntitySEYCHELLES = new CountryCurrencyEntity();
            mountryCurrencyEntitySEYCHELLES.setId(85);
            mountryCurrencyEntitySEYCHELLES.setCountryName("Seychelles");
            mountryCurrencyEntitySEYCHELLES.setCurrencyName("SCR");
            mountryCurrencyEntitySEYCHELLES.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntitySEYCHELLES);

            CountryCurrencyEntity mountryCurrencyEntitySINGAPORE = new CountryCurrencyEntity();
            mountryCurrencyEntitySINGAPORE.setId(86);
            mountryCurrencyEntitySINGAPORE.setCountryName("Singapore");
            mountryCurrencyEntitySINGAPORE.setCurrencyName("SGD");
            mountryCurrencyEntitySINGAPORE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySINGAPORE);

            CountryCurrencyEntity mountryCurrencyEntitySOLOMON_ISLANDS = new CountryCurrencyEntity();
            mountryCurrencyEntitySOLOMON_ISLANDS.setId(87);
            mountryCurrencyEntitySOLOMON_ISLANDS.setCountryName("Solomon Islands");
            mountryCurrencyEntitySOLOMON_ISLANDS.setCurrencyName("SBD");
            mountryCurrencyEntitySOLOMON_ISLANDS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOLOMON_ISLANDS);

            CountryCurrencyEntity mountryCurrencyEntitySOMALIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySOMALIA.setId(88);
            mountryCurrencyEntitySOMALIA.setCountryName("Somalia");
            mountryCurrencyEntitySOMALIA.setCurrencyName("SOS");
            mountryCurrencyEntitySOMALIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOMALIA);

            CountryCurrencyEntity mountryCurrencyEntitySOUTH_AFRICA = new CountryCurrencyEntity();
            mountryCurrencyEntitySOUTH_AFRICA.setId(89);
            mountryCurrencyEntitySOUTH_AFRICA.setCountryName("South Africa");
            mountryCurrencyEntitySOUTH_AFRICA.setCurrencyName("ZAR");
            mountryCurrencyEntitySOUTH_AFRICA.setCurrencyCode("R");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOUTH_AFRICA);

            CountryCurrencyEntity mountryCurrencyEntitySRI_LANKA = new CountryCurrencyEntity();
            mountryCurrencyEntitySRI_LANKA.setId(90);
            mountryCurrencyEntitySRI_LANKA.setCountryName("Sri Lanka");
            mountryCurrencyEntitySRI_LANKA.setCurrencyName("LKR");
            mountryCurrencyEntitySRI_LANKA.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntitySRI_LANKA);

            // Sweden is id 91, Switzerland 92 and Suriname 93. Suriname would come before both by
            // name, so id order and name order part ways here. getAlstCurrencyListSorted is the
            // only place in this class that orders rows by name.
            CountryCurrencyEntity mountryCurrencyEntitySweden = new CountryCurrencyEntity();
            mountryCurrencyEntitySweden.setId(91);
            mountryCurrencyEntitySweden.setCountryName("Sweden");
            mountryCurrencyEntitySweden.setCurrencyName("SEK");
            mountryCurrencyEntitySweden.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntitySweden);

            // Switzerland, id 92, CHF with code Fr. Liechtenstein (180) has the same currency name
            // and code, so these two rows differ only in id and country name.
            CountryCurrencyEntity mountryCurrencyEntitySWITZERLAND = new CountryCurrencyEntity();
            mountryCurrencyEntitySWITZERLAND.setId(92);
            mountryCurrencyEntitySWITZERLAND.setCountryName("Switzerland");
            mountryCurrencyEntitySWITZERLAND.setCurrencyName("CHF");
            mountryCurrencyEntitySWITZERLAND.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntitySWITZERLAND);

            CountryCurrencyEntity mountryCurrencyEntitySURINAME = new CountryCurrencyEntity();
            mountryCurrencyEntitySURINAME.setId(93);
            mountryCurrencyEntitySURINAME.setCountryName("Suriname");
            mountryCurrencyEntitySURINAME.setCurrencyName("SRD");
            mountryCurrencyEntitySURINAME.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySURINAME);

            CountryCurrencyEntity mountryCurrencyEntitySYRIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySYRIA.setId(94);
            mountryCurrencyEntitySYRIA.setCountryName("Syria");
            mountryCurrencyEntitySYRIA.setCurrencyName("SYP");
            mountryCurrencyEntitySYRIA.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySYRIA);

            // Taiwan, id 95, uses capital N. Eritrea's Nfk and Bhutan's Nu begin with the same
            // letter, so N is a prefix of three codes.
            CountryCurrencyEntity mountryCurrencyEntityTAIWAN = new CountryCurrencyEntity();
            mountryCurrencyEntityTAIWAN.setId(95);
            mountryCurrencyEntityTAIWAN.setCountryName("Taiwan");
            mountryCurrencyEntityTAIWAN.setCurrencyName("TWD");
            mountryCurrencyEntityTAIWAN.setCurrencyCode("N");
            alstCountryCurrencyList.add(mountryCurrencyEntityTAIWAN);

            // Trinidad and Tobago, id 96, has code T, which Tunisia (115) and Samoa (199) also
            // use. The three rows carry the different currency names TTD, TND and WST.
            CountryCurrencyEntity mountryCurrencyEntityTRINIDAD_TOBAGO = new CountryCurrencyEntity();
            mountryCurrencyEntityTRINIDAD_TOBAGO.setId(96);
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCountryName("Trinidad and Tobago");
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCurrencyName("TTD");
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntityTRINIDAD_TOBAGO);

            CountryCurrencyEntity mountryCurrencyEntityTURKEY = new CountryCurrencyEntity();
            mountryCurrencyEntityTURKEY.setId(97);
            mountryCurrencyEntityTURKEY.setCountryName("Turkey");
            mountryCurrencyEntityTURKEY.setCurrencyName("TRL");
            mountryCurrencyEntityTURKEY.setCurrencyCode("₺");
            alstCountryCurrencyList.add(mountryCurrencyEntityTURKEY);

            CountryCurrencyEntity mountryCurrencyEntityTUVALU = new CountryCurrencyEntity();
            mountryCurrencyEntityTUVALU.setId(98);
            mountryCurrencyEntityTUVALU.setCountryName("Tuvalu");
            mountryCurrencyEntityTUVALU.setCurrencyName("TVD");
            mountryCurrencyEntityTUVALU.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTUVALU);

            CountryCurrencyEntity mountryCurrencyEntityUKRAINE = new CountryCurrencyEntity();
            mountryCurrencyEntityUKRAINE.setId(99);
            mountryCurrencyEntityUKRAINE.setCountryName("Ukraine");
            mountryCurrencyEntityUKRAINE.setCurrencyName("UAH");
            mountryCurrencyEntityUKRAINE.setCurrencyCode("₴");
            alstCountryCurrencyList.add(mountryCurrencyEntityUKRAINE);

            CountryCurrencyEntity mountryCurrencyEntityURUGUAY = new CountryCurrencyEntity();
            mountryCurrencyEntityURUGUAY.setId(100);
            mountryCurrencyEntityURUGUAY.setCountryName("Uruguay");
            mountryCurrencyEntityURUGUAY.setCurrencyName("UYU");
            mountryCurrencyEntityURUGUAY.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityURUGUAY);

            CountryCurrencyEntity mountryCurrencyEntityUZBEKISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityUZBEKISTAN.setId(101);
            mountryCurrencyEntityUZBEKISTAN.setCountryName("Uzbekistan");
            mountryCurrencyEntityUZBEKISTAN.setCurrencyName("UZS");
            mountryCurrencyEntityUZBEKISTAN.setCurrencyCode("\u043b");
            alstCountryCurrencyList.add(mountryCurrencyEntityUZBEKISTAN);

            CountryCurrencyEntity mountryCurrencyEntityVENEZUELA = new CountryCurrencyEntity();
            mountryCurrencyEntityVENEZUELA.setId(102);
            mountryCurrencyEntityVENEZUELA.setCountryName("Venezuela");
            mountryCurrencyEntityVENEZUELA.setCurrencyName("VEF");
            mountryCurrencyEntityVENEZUELA.setCurrencyCode("B");
            alstCountryCurrencyList.add(mountryCurrencyEntityVENEZUELA);

            CountryCurrencyEntity mountryCurrencyEntityVIETNAM = new CountryCurrencyEntity();
            mountryCurrencyEntityVIETNAM.setId(103);
            mountryCurrencyEntityVIETNAM.setCountryName("Viet Nam");
            mountryCurrencyEntityVIETNAM.setCurrencyName("VND");
            mountryCurrencyEntityVIETNAM.setCurrencyCode("₫");
            alstCountryCurrencyList.add(mountryCurrencyEntityVIETNAM);

            CountryCurrencyEntity mountryCurrencyEntityYEMEN = new CountryCurrencyEntity();
            mountryCurrencyEntityYEMEN.setId(104);
            mountryCurrencyEntityYEMEN.setCountryName("Yemen");
            mountryCurrencyEntityYEMEN.setCurrencyName("YER");
            mountryCurrencyEntityYEMEN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityYEMEN);

            // Zimbabwe, id 105, is not the last row. Ids 106 to 215 follow, starting again from
            // Algeria, so the last row by id is South Sudan. Zimbabwe is the last row by name only
            // in the sorted list.
            CountryCurrencyEntity mountryCurrencyEntityZIMBABWE = new CountryCurrencyEntity();
            mountryCurrencyEntityZIMBABWE.setId(105);
            mountryCurrencyEntityZIMBABWE.setCountryName("Zimbabwe");
            mountryCurrencyEntityZIMBABWE.setCurrencyName("ZWD");
            mountryCurrencyEntityZIMBABWE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityZIMBABWE);

            // Algeria, id 106, has a five-character code: three escapes separated by two ASCII
            // spaces. Apart from Custom's single space, it is the only code that contains a space.
            // Splitting codes on spaces breaks it into three parts, and width-based layout sees
            // five characters.
            CountryCurrencyEntity mountryCurrencyEntityAlgeria = new CountryCurrencyEntity();
            mountryCurrencyEntityAlgeria.setId(106);
            mountryCurrencyEntityAlgeria.setCountryName("Algeria");
            mountryCurrencyEntityAlgeria.setCurrencyName("DZD");
            mountryCurrencyEntityAlgeria.setCurrencyCode("\u200e \u062f \u062c");
            alstCountryCurrencyList.add(mountryCurrencyEntityAlgeria);

            CountryCurrencyEntity mountryCurrencyEntityBahrain = new CountryCurrencyEntity();
            mountryCurrencyEntityBahrain.setId(107);
            mountryCurrencyEntityBahrain.setCountryName("Bahrain");
            mountryCurrencyEntityBahrain.setCurrencyName("BHD");
            mountryCurrencyEntityBahrain.setCurrencyCode("H");
            alstCountryCurrencyList.add(mountryCurrencyEntityBahrain);

            // Iraq, id 108, and Kuwait, id 110, each have a three-character code with an ASCII
            // full stop between two escapes. That matters to anything that splits, parses or
            // formats codes around dots.
            CountryCurrencyEntity mountryCurrencyEntityIraq = new CountryCurrencyEntity();
            mountryCurrencyEntityIraq.setId(108);
            mountryCurrencyEntityIraq.setCountryName("Iraq");
            mountryCurrencyEntityIraq.setCurrencyName("IQD");
            mountryCurrencyEntityIraq.setCurrencyCode("\u0639.\u062f");
            alstCountryCurrencyList.add(mountryCurrencyEntityIraq);

            // Jordan (109), Lebanon (111), Mauritania (112), Morocco (113), Sudan (114) and United
            // Arab Emirates (116) each have a code of exactly one escape, and so of one character.
            // All six escapes differ, so these codes are unique among themselves.
            CountryCurrencyEntity mountryCurrencyEntityJordan = new CountryCurrencyEntity();
            mountryCurrencyEntityJordan.setId(109);
            mountryCurrencyEntityJordan.setCountryName("Jordan");
            mountryCurrencyEntityJordan.setCurrencyName("JOD");
            mountryCurrencyEntityJordan.setCurrencyCode("\u0400");
            alstCountryCurrencyList.add(mountryCurrencyEntityJordan);

            CountryCurrencyEntity mountryCurrencyEntityKuwait = new CountryCurrencyEntity();
            mountryCurrencyEntityKuwait.setId(110);
            mountryCurrencyEntityKuwait.setCountryName("Kuwait");
            mountryCurrencyEntityKuwait.setCurrencyName("KWD");
            mountryCurrencyEntityKuwait.setCurrencyCode("\u062f.\u0643");
            alstCountryCurrencyList.add(mountryCurrencyEntityKuwait);

            // This second Lebanon row, id 111, repeats the country name and LBP of id 57 but has a
            // different code. The two rows cannot be merged or told apart by name. When the sorted
            // method compares them, the names are equal and compare returns 0.
            CountryCurrencyEntity mountryCurrencyEntityLebanon = new CountryCurrencyEntity();
            mountryCurrencyEntityLebanon.setId(111);
            mountryCurrencyEntityLebanon.setCountryName("Lebanon");
            mountryCurrencyEntityLebanon.setCurrencyName("LBP");
            mountryCurrencyEntityLebanon.setCurrencyCode("\u0422");
            alstCountryCurrencyList.add(mountryCurrencyEntityLebanon);

            CountryCurrencyEntity mountryCurrencyEntityMauritania = new CountryCurrencyEntity();
            mountryCurrencyEntityMauritania.setId(112);
            mountryCurrencyEntityMauritania.setCountryName("Mauritania");
            mountryCurrencyEntityMauritania.setCurrencyName("MOR");
            mountryCurrencyEntityMauritania.setCurrencyCode("\u0478");
            alstCountryCurrencyList.add(mountryCurrencyEntityMauritania);

            CountryCurrencyEntity mountryCurrencyEntityMorocco = new CountryCurrencyEntity();
            mountryCurrencyEntityMorocco.setId(113);
            mountryCurrencyEntityMorocco.setCountryName("Morocco");
            mountryCurrencyEntityMorocco.setCurrencyName("MAD");
            mountryCurrencyEntityMorocco.setCurrencyCode("\u0504");
            alstCountryCurrencyList.add(mountryCurrencyEntityMorocco);

            CountryCurrencyEntity mountryCurrencyEntitySudan = new CountryCurrencyEntity();
            mountryCurrencyEntitySudan.setId(114);
            mountryCurrencyEntitySudan.setCountryName("Sudan");
            mountryCurrencyEntitySudan.setCurrencyName("SDG");
            mountryCurrencyEntitySudan.setCurrencyCode("\u0938");
            alstCountryCurrencyList.add(mountryCurrencyEntitySudan);

            CountryCurrencyEntity mountryCurrencyEntityTunisia = new CountryCurrencyEntity();
            mountryCurrencyEntityTunisia.setId(115);
            mountryCurrencyEntityTunisia.setCountryName("Tunisia");
            mountryCurrencyEntityTunisia.setCurrencyName("TND");
            mountryCurrencyEntityTunisia.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntityTunisia);

            CountryCurrencyEntity mountryCurrencyEntityunitedArabEmirates = new CountryCurrencyEntity();
            mountryCurrencyEntityunitedArabEmirates.setId(116);
            mountryCurrencyEntityunitedArabEmirates.setCountryName("United Arab Emirates");
            mountryCurrencyEntityunitedArabEmirates.setCurrencyName("AED");
            mountryCurrencyEntityunitedArabEmirates.setCurrencyCode("\u0625");
            alstCountryCurrencyList.add(mountryCurrencyEntityunitedArabEmirates);


            // Kenya, id 117, has code KSh. Uganda (121) uses USh and Tanzania (205) uses Sh, so
            // these three codes end in Sh and an endsWith test would group them.
            CountryCurrencyEntity mountryCurrencyEntityKenyans = new CountryCurrencyEntity();
            mountryCurrencyEntityKenyans.setId(117);
            mountryCurrencyEntityKenyans.setCountryName("Kenya");
            mountryCurrencyEntityKenyans.setCurrencyName("KES");
            mountryCurrencyEntityKenyans.setCurrencyCode("KSh");
            alstCountryCurrencyList.add(mountryCurrencyEntityKenyans);

            CountryCurrencyEntity mountryCurrencyEntityAngola = new CountryCurrencyEntity();
            mountryCurrencyEntityAngola.setId(118);
            mountryCurrencyEntityAngola.setCountryName("Angola");
            mountryCurrencyEntityAngola.setCurrencyName("AOA");
            mountryCurrencyEntityAngola.setCurrencyCode("kz");
            alstCountryCurrencyList.add(mountryCurrencyEntityAngola);

            CountryCurrencyEntity mountryCurrencyEntityAzerbaijan = new CountryCurrencyEntity();
            mountryCurrencyEntityAzerbaijan.setId(119);
            mountryCurrencyEntityAzerbaijan.setCountryName("Azerbaijan");
            mountryCurrencyEntityAzerbaijan.setCurrencyName("AZN");
            mountryCurrencyEntityAzerbaijan.setCurrencyCode("₼");
            alstCountryCurrencyList.add(mountryCurrencyEntityAzerbaijan);

            // Central Africa, id 120, XAF with Fr, is a separate row from Central African Republic
            // (169), which has the same currency name and code. The XAF rows are ids 120, 168,
            // 169, 171, 175 and 177, all with code Fr.
            CountryCurrencyEntity mountryCurrencyEntityCentralAfrican = new CountryCurrencyEntity();
            mountryCurrencyEntityCentralAfrican.setId(120);
            mountryCurrencyEntityCentralAfrican.setCountryName("Central Africa");
            mountryCurrencyEntityCentralAfrican.setCurrencyName("XAF");
            mountryCurrencyEntityCentralAfrican.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCentralAfrican);

            CountryCurrencyEntity mountryCurrencyEntityUganda = new CountryCurrencyEntity();
            mountryCurrencyEntityUganda.setId(121);
            mountryCurrencyEntityUganda.setCountryName("Uganda");
            mountryCurrencyEntityUganda.setCurrencyName("UGX");
            mountryCurrencyEntityUganda.setCurrencyCode("USh");
            alstCountryCurrencyList.add(mountryCurrencyEntityUganda);

            // Zambia, id 122, carries the currency name ZMK and code Zk. The capital Z makes it
            // differ from Poland's lowercase z under equals().
            CountryCurrencyEntity mountryCurrencyEntityZambia = new CountryCurrencyEntity();
            mountryCurrencyEntityZambia.setId(122);
            mountryCurrencyEntityZambia.setCountryName("Zambia");
            mountryCurrencyEntityZambia.setCurrencyName("ZMK");
            mountryCurrencyEntityZambia.setCurrencyCode("Zk");
            alstCountryCurrencyList.add(mountryCurrencyEntityZambia);

            // Portugal, id 123, starts an unbroken run of eleven EUR rows with the euro sign, up
            // to Slovenia (133). None of these differs from Euro Member (id 4) in currency name or
            // code, only in id and country name.
            CountryCurrencyEntity mountryCurrencyEntityPortugal = new CountryCurrencyEntity();
            mountryCurrencyEntityPortugal.setId(123);
            mountryCurrencyEntityPortugal.setCountryName("Portugal");
            mountryCurrencyEntityPortugal.setCurrencyName("EUR");
            mountryCurrencyEntityPortugal.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityPortugal);

            CountryCurrencyEntity mountryCurrencyEntityGermany = new CountryCurrencyEntity();
            mountryCurrencyEntityGermany.setId(124);
            mountryCurrencyEntityGermany.setCountryName("Germany");
            mountryCurrencyEntityGermany.setCurrencyName("EUR");
            mountryCurrencyEntityGermany.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityGermany);

            CountryCurrencyEntity mountryCurrencyEntityFrance = new CountryCurrencyEntity();
            mountryCurrencyEntityFrance.setId(125);
            mountryCurrencyEntityFrance.setCountryName("France");
            mountryCurrencyEntityFrance.setCurrencyName("EUR");
            mountryCurrencyEntityFrance.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityFrance);

            CountryCurrencyEntity mountryCurrencyEntityItaly = new CountryCurrencyEntity();
            mountryCurrencyEntityItaly.setId(126);
            mountryCurrencyEntityItaly.setCountryName("Italy");
            mountryCurrencyEntityItaly.setCurrencyName("EUR");
            mountryCurrencyEntityItaly.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityItaly);

            CountryCurrencyEntity mountryCurrencyEntityLuxembourg = new CountryCurrencyEntity();
            mountryCurrencyEntityLuxembourg.setId(127);
            mountryCurrencyEntityLuxembourg.setCountryName("Luxembourg");
            mountryCurrencyEntityLuxembourg.setCurrencyName("EUR");
            mountryCurrencyEntityLuxembourg.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityLuxembourg);

            CountryCurrencyEntity mountryCurrencyEntityAustria = new CountryCurrencyEntity();
            mountryCurrencyEntityAustria.setId(128);
            mountryCurrencyEntityAustria.setCountryName("Austria");
            mountryCurrencyEntityAustria.setCurrencyName("EUR");
            mountryCurrencyEntityAustria.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAustria);

            CountryCurrencyEntity mountryCurrencyEntityBelgium = new CountryCurrencyEntity();
            mountryCurrencyEntityBelgium.setId(129);
            mountryCurrencyEntityBelgium.setCountryName("Belgium");
            mountryCurrencyEntityBelgium.setCurrencyName("EUR");
            mountryCurrencyEntityBelgium.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityBelgium);

            CountryCurrencyEntity mountryCurrencyEntityCyprus = new CountryCurrencyEntity();
            mountryCurrencyEntityCyprus.setId(130);
            mountryCurrencyEntityCyprus.setCountryName("Cyprus");
            mountryCurrencyEntityCyprus.setCurrencyName("EUR");
            mountryCurrencyEntityCyprus.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityCyprus);

            CountryCurrencyEntity mountryCurrencyEntitySpain = new CountryCurrencyEntity();
            mountryCurrencyEntitySpain.setId(131);
            mountryCurrencyEntitySpain.setCountryName("Spain");
            mountryCurrencyEntitySpain.setCurrencyName("EUR");
            mountryCurrencyEntitySpain.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySpain);

            CountryCurrencyEntity mountryCurrencyEntitySlovakia = new CountryCurrencyEntity();
            mountryCurrencyEntitySlovakia.setId(132);
            mountryCurrencyEntitySlovakia.setCountryName("Slovakia");
            mountryCurrencyEntitySlovakia.setCurrencyName("EUR");
            mountryCurrencyEntitySlovakia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySlovakia);

            CountryCurrencyEntity mountryCurrencyEntitySlovenia = new CountryCurrencyEntity();
            mountryCurrencyEntitySlovenia.setId(133);
            mountryCurrencyEntitySlovenia.setCountryName("Slovenia");
            mountryCurrencyEntitySlovenia.setCurrencyName("EUR");
            mountryCurrencyEntitySlovenia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySlovenia);

            // Anguilla, id 134, has currency name XCD and the dollar sign. The XCD rows are ids
            // 134, 137, 139, 143, 145, 146 and 148. They all share their code with the USD, AUD
            // and other dollar rows, so only the currency name separates them from those rows.
            CountryCurrencyEntity mountryCurrencyEntityAnguilla = new CountryCurrencyEntity();
            mountryCurrencyEntityAnguilla.setId(134);
            mountryCurrencyEntityAnguilla.setCountryName("Anguilla");
            mountryCurrencyEntityAnguilla.setCurrencyName("XCD");
            mountryCurrencyEntityAnguilla.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityAnguilla);

            // Bonaire, id 135, USD. The rows with USD are ids 1, 135, 138, 141, 142, 144, 149, 150
            // and 210. A lookup by currency name USD in this list reaches the United States row
            // first only because it has the lowest index.
            CountryCurrencyEntity mountryCurrencyEntityBonaire = new CountryCurrencyEntity();
            mountryCurrencyEntityBonaire.setId(135);
            mountryCurrencyEntityBonaire.setCountryName("Bonaire");
            mountryCurrencyEntityBonaire.setCurrencyName("USD");
            mountryCurrencyEntityBonaire.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBonaire);

            CountryCurrencyEntity mountryCurrencyEntityCocosIslands = new CountryCurrencyEntity();
            mountryCurrencyEntityCocosIslands.setId(136);
            mountryCurrencyEntityCocosIslands.setCountryName("Cocos (Keeling) Islands");
            mountryCurrencyEntityCocosIslands.setCurrencyName("AUD");
            mountryCurrencyEntityCocosIslands.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCocosIslands);

            CountryCurrencyEntity mountryCurrencyEntityDominica = new CountryCurrencyEntity();
            mountryCurrencyEntityDominica.setId(137);
            mountryCurrencyEntityDominica.setCountryName("Dominica");
            mountryCurrencyEntityDominica.setCurrencyName("XCD");
            mountryCurrencyEntityDominica.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityDominica);

            CountryCurrencyEntity mountryCurrencyEntityTimor = new CountryCurrencyEntity();
            mountryCurrencyEntityTimor.setId(138);
            mountryCurrencyEntityTimor.setCountryName("East Timor");
            mountryCurrencyEntityTimor.setCurrencyName("USD");
            mountryCurrencyEntityTimor.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTimor);

            CountryCurrencyEntity mountryCurrencyEntityGrenada = new CountryCurrencyEntity();
            mountryCurrencyEntityGrenada.setId(139);
            mountryCurrencyEntityGrenada.setCountryName("Grenada");
            mountryCurrencyEntityGrenada.setCurrencyName("XCD");
            mountryCurrencyEntityGrenada.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityGrenada);

            CountryCurrencyEntity mountryCurrencyEntityKiribati = new CountryCurrencyEntity();
            mountryCurrencyEntityKiribati.setId(140);
            mountryCurrencyEntityKiribati.setCountryName("Kiribati");
            mountryCurrencyEntityKiribati.setCurrencyName("AUD");
            mountryCurrencyEntityKiribati.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityKiribati);

            CountryCurrencyEntity mountryCurrencyEntityMarshall = new CountryCurrencyEntity();
            mountryCurrencyEntityMarshall.setId(141);
            mountryCurrencyEntityMarshall.setCountryName("Marshall Islands");
            mountryCurrencyEntityMarshall.setCurrencyName("USD");
            mountryCurrencyEntityMarshall.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMarshall);

            CountryCurrencyEntity mountryCurrencyEntityMicronesia = new CountryCurrencyEntity();
            mountryCurrencyEntityMicronesia.setId(142);
            mountryCurrencyEntityMicronesia.setCountryName("Micronesia");
            mountryCurrencyEntityMicronesia.setCurrencyName("USD");
            mountryCurrencyEntityMicronesia.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMicronesia);

            CountryCurrencyEntity mountryCurrencyEntityMontserrat = new CountryCurrencyEntity();
            mountryCurrencyEntityMontserrat.setId(143);
            mountryCurrencyEntityMontserrat.setCountryName("Montserrat");
            mountryCurrencyEntityMontserrat.setCurrencyName("XCD");
            mountryCurrencyEntityMontserrat.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMontserrat);

            CountryCurrencyEntity mountryCurrencyEntitySaba = new CountryCurrencyEntity();
            mountryCurrencyEntitySaba.setId(144);
            mountryCurrencyEntitySaba.setCountryName("Saba");
            mountryCurrencyEntitySaba.setCurrencyName("USD");
            mountryCurrencyEntitySaba.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaba);

            CountryCurrencyEntity mountryCurrencyEntitySaintKitts = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintKitts.setId(145);
            mountryCurrencyEntitySaintKitts.setCountryName("Saint Kitts and Nevis");
            mountryCurrencyEntitySaintKitts.setCurrencyName("XCD");
            mountryCurrencyEntitySaintKitts.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintKitts);

            CountryCurrencyEntity mountryCurrencyEntitySaintLucia = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintLucia.setId(146);
            mountryCurrencyEntitySaintLucia.setCountryName("Saint Lucia");
            mountryCurrencyEntitySaintLucia.setCurrencyName("XCD");
            mountryCurrencyEntitySaintLucia.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintLucia);

            // Saint Vincent and the Grenadines takes id 148, and no row in either builder has id
            // 147. The id sequence has a hole here, and every row after it sits at least one index
            // below its id in the list returned here.
            CountryCurrencyEntity mountryCurrencyEntitySaintVincent = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintVincent.setId(148);
            mountryCurrencyEntitySaintVincent.setCountryName("Saint Vincent and the Grenadines");
            mountryCurrencyEntitySaintVincent.setCurrencyName("XCD");
            mountryCurrencyEntitySaintVincent.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintVincent);

            CountryCurrencyEntity mountryCurrencyEntitySintEustatius = new CountryCurrencyEntity();
            mountryCurrencyEntitySintEustatius.setId(149);
            mountryCurrencyEntitySintEustatius.setCountryName("Sint Eustatius");
            mountryCurrencyEntitySintEustatius.setCurrencyName("USD");
            mountryCurrencyEntitySintEustatius.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySintEustatius);

            CountryCurrencyEntity mountryCurrencyEntityTurksIslands = new CountryCurrencyEntity();
            mountryCurrencyEntityTurksIslands.setId(150);
            mountryCurrencyEntityTurksIslands.setCountryName("Turks and Caicos Islands");
            mountryCurrencyEntityTurksIslands.setCurrencyName("USD");
            mountryCurrencyEntityTurksIslands.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTurksIslands);

            CountryCurrencyEntity mountryCurrencyEntitySaintHelana = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintHelana.setId(151);
            mountryCurrencyEntitySaintHelana.setCountryName("Saint Helena");
            mountryCurrencyEntitySaintHelana.setCurrencyName("SHP");
            mountryCurrencyEntitySaintHelana.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintHelana);

            CountryCurrencyEntity mountryCurrencyEntitySouthGeorgiaIslands = new CountryCurrencyEntity();
            mountryCurrencyEntitySouthGeorgiaIslands.setId(152);
            mountryCurrencyEntitySouthGeorgiaIslands.setCountryName("South Georgia and the South Sandwich Islands");
            mountryCurrencyEntitySouthGeorgiaIslands.setCurrencyName("GBP");
            mountryCurrencyEntitySouthGeorgiaIslands.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySouthGeorgiaIslands);

            // Vatican City, id 153, starts a second unbroken run of twelve EUR rows with the euro
            // sign, up to San Marino (164).
            CountryCurrencyEntity mountryCurrencyEntityVaticanCity = new CountryCurrencyEntity();
            mountryCurrencyEntityVaticanCity.setId(153);
            mountryCurrencyEntityVaticanCity.setCountryName("Vatican City");
            mountryCurrencyEntityVaticanCity.setCurrencyName("EUR");
            mountryCurrencyEntityVaticanCity.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityVaticanCity);

            CountryCurrencyEntity mountryCurrencyEntityAkrotiri = new CountryCurrencyEntity();
            mountryCurrencyEntityAkrotiri.setId(154);
            mountryCurrencyEntityAkrotiri.setCountryName("Akrotiri and Dhekelia");
            mountryCurrencyEntityAkrotiri.setCurrencyName("EUR");
            mountryCurrencyEntityAkrotiri.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAkrotiri);

            CountryCurrencyEntity mountryCurrencyEntityAndorra = new CountryCurrencyEntity();
            mountryCurrencyEntityAndorra.setId(155);
            mountryCurrencyEntityAndorra.setCountryName("Andorra");
            mountryCurrencyEntityAndorra.setCurrencyName("EUR");
            mountryCurrencyEntityAndorra.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAndorra);

            CountryCurrencyEntity mountryCurrencyEntityEstonia = new CountryCurrencyEntity();
            mountryCurrencyEntityEstonia.setId(156);
            mountryCurrencyEntityEstonia.setCountryName("Estonia");
            mountryCurrencyEntityEstonia.setCurrencyName("EUR");
            mountryCurrencyEntityEstonia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityEstonia);

            CountryCurrencyEntity mountryCurrencyEntityFinland = new CountryCurrencyEntity();
            mountryCurrencyEntityFinland.setId(157);
            mountryCurrencyEntityFinland.setCountryName("Finland");
            mountryCurrencyEntityFinland.setCurrencyName("EUR");
            mountryCurrencyEntityFinland.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityFinland);

            CountryCurrencyEntity mountryCurrencyEntityGreece = new CountryCurrencyEntity();
            mountryCurrencyEntityGreece.setId(158);
            mountryCurrencyEntityGreece.setCountryName("Greece");
            mountryCurrencyEntityGreece.setCurrencyName("EUR");
            mountryCurrencyEntityGreece.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityGreece);

            CountryCurrencyEntity mountryCurrencyEntityIreland = new CountryCurrencyEntity();
            mountryCurrencyEntityIreland.setId(159);
            mountryCurrencyEntityIreland.setCountryName("Ireland");
            mountryCurrencyEntityIreland.setCurrencyName("EUR");
            mountryCurrencyEntityIreland.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityIreland);

            CountryCurrencyEntity mountryCurrencyEntityKosovo = new CountryCurrencyEntity();
            mountryCurrencyEntityKosovo.setId(160);
            mountryCurrencyEntityKosovo.setCountryName("Kosovo");
            mountryCurrencyEntityKosovo.setCurrencyName("EUR");
            mountryCurrencyEntityKosovo.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityKosovo);

            CountryCurrencyEntity mountryCurrencyEntityMalta = new CountryCurrencyEntity();
            mountryCurrencyEntityMalta.setId(161);
            mountryCurrencyEntityMalta.setCountryName("Malta");
            mountryCurrencyEntityMalta.setCurrencyName("EUR");
            mountryCurrencyEntityMalta.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMalta);

            CountryCurrencyEntity mountryCurrencyEntityMonaco = new CountryCurrencyEntity();
            mountryCurrencyEntityMonaco.setId(162);
            mountryCurrencyEntityMonaco.setCountryName("Monaco");
            mountryCurrencyEntityMonaco.setCurrencyName("EUR");
            mountryCurrencyEntityMonaco.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMonaco);

            CountryCurrencyEntity mountryCurrencyEntityMontenegro = new CountryCurrencyEntity();
            mountryCurrencyEntityMontenegro.setId(163);
            mountryCurrencyEntityMontenegro.setCountryName("Montenegro");
            mountryCurrencyEntityMontenegro.setCurrencyName("EUR");
            mountryCurrencyEntityMontenegro.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMontenegro);

            CountryCurrencyEntity mountryCurrencyEntitySanMarino = new CountryCurrencyEntity();
            mountryCurrencyEntitySanMarino.setId(164);
            mountryCurrencyEntitySanMarino.setCountryName("San Marino");
            mountryCurrencyEntitySanMarino.setCurrencyName("EUR");
            mountryCurrencyEntitySanMarino.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySanMarino);

            // Benin, id 165, XOF. The XOF rows are ids 165, 166, 173, 179, 181, 183, 185 and 186.
            // All use Fr except Togo (186), which uses CFA, so one currency name can map to two
            // different codes.
            CountryCurrencyEntity mountryCurrencyEntityBenin = new CountryCurrencyEntity();
            mountryCurrencyEntityBenin.setId(165);
            mountryCurrencyEntityBenin.setCountryName("Benin");
            mountryCurrencyEntityBenin.setCurrencyName("XOF");
            mountryCurrencyEntityBenin.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBenin);

            CountryCurrencyEntity mountryCurrencyEntityBurkinaFaso = new CountryCurrencyEntity();
            mountryCurrencyEntityBurkinaFaso.setId(166);
            mountryCurrencyEntityBurkinaFaso.setCountryName("Burkina Faso");
            mountryCurrencyEntityBurkinaFaso.setCurrencyName("XOF");
            mountryCurrencyEntityBurkinaFaso.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBurkinaFaso);

            // Burundi (BIF), Comoros (KMF), Djibouti (DJF), Guinea (GNF) and Rwanda (RWF) all use
            // code Fr, each with a currency name no other row carries. For these rows the currency
            // name, not the code, is what sets them apart.
            CountryCurrencyEntity mountryCurrencyEntityBurundi = new CountryCurrencyEntity();
            mountryCurrencyEntityBurundi.setId(167);
            mountryCurrencyEntityBurundi.setCountryName("Burundi");
            mountryCurrencyEntityBurundi.setCurrencyName("BIF");
            mountryCurrencyEntityBurundi.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBurundi);

            CountryCurrencyEntity mountryCurrencyEntityCameroon = new CountryCurrencyEntity();
            mountryCurrencyEntityCameroon.setId(168);
            mountryCurrencyEntityCameroon.setCountryName("Cameroon");
            mountryCurrencyEntityCameroon.setCurrencyName("XAF");
            mountryCurrencyEntityCameroon.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCameroon);

            CountryCurrencyEntity mountryCurrencyEntityCentralAfricanRepublic = new CountryCurrencyEntity();
            mountryCurrencyEntityCentralAfricanRepublic.setId(169);
            mountryCurrencyEntityCentralAfricanRepublic.setCountryName("Central African Republic");
            mountryCurrencyEntityCentralAfricanRepublic.setCurrencyName("XAF");
            mountryCurrencyEntityCentralAfricanRepublic.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCentralAfricanRepublic);

            // Chad takes id 171, and no row uses id 170. This is a second hole after 147, so from
            // here to the end of this method each index equals the id minus 2.
            CountryCurrencyEntity mountryCurrencyEntityChad = new CountryCurrencyEntity();
            mountryCurrencyEntityChad.setId(171);
            mountryCurrencyEntityChad.setCountryName("Chad");
            mountryCurrencyEntityChad.setCurrencyName("XAF");
            mountryCurrencyEntityChad.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityChad);

            CountryCurrencyEntity mountryCurrencyEntityComoros = new CountryCurrencyEntity();
            mountryCurrencyEntityComoros.setId(172);
            mountryCurrencyEntityComoros.setCountryName("Comoros");
            mountryCurrencyEntityComoros.setCurrencyName("KMF");
            mountryCurrencyEntityComoros.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityComoros);

            // The variable here is named for Costa Rica, but the row is Côte d'Ivoire. The country
            // name contains an ô typed directly, which depends on the source encoding like the
            // literal currency symbols, and an apostrophe, which matters wherever names are quoted
            // in text.
            CountryCurrencyEntity mountryCurrencyEntityCosta = new CountryCurrencyEntity();
            mountryCurrencyEntityCosta.setId(173);
            mountryCurrencyEntityCosta.setCountryName("Côte d'Ivoire");
            mountryCurrencyEntityCosta.setCurrencyName("XOF");
            mountryCurrencyEntityCosta.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCosta);

            CountryCurrencyEntity mountryCurrencyEntityDjibouti = new CountryCurrencyEntity();
            mountryCurrencyEntityDjibouti.setId(174);
            mountryCurrencyEntityDjibouti.setCountryName("Djibouti");
            mountryCurrencyEntityDjibouti.setCurrencyName("DJF");
            mountryCurrencyEntityDjibouti.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityDjibouti);

            CountryCurrencyEntity mountryCurrencyEntityEquatorial = new CountryCurrencyEntity();
            mountryCurrencyEntityEquatorial.setId(175);
            mountryCurrencyEntityEquatorial.setCountryName("Equatorial Guinea");
            mountryCurrencyEntityEquatorial.setCurrencyName("XAF");
            mountryCurrencyEntityEquatorial.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityEquatorial);

            // French Polynesia, id 176, XPF with Fr. XPF is also used by New Caledonia (182) and
            // Wallis and Futuna (187), all three with Fr, so they differ only in id and country
            // name.
            CountryCurrencyEntity mountryCurrencyEntityFrenchPolynesia = new CountryCurrencyEntity();
            mountryCurrencyEntityFrenchPolynesia.setId(176);
            mountryCurrencyEntityFrenchPolynesia.setCountryName("French Polynesia");
            mountryCurrencyEntityFrenchPolynesia.setCurrencyName("XPF");
            mountryCurrencyEntityFrenchPolynesia.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityFrenchPolynesia);

            CountryCurrencyEntity mountryCurrencyEntityGabon = new CountryCurrencyEntity();
            mountryCurrencyEntityGabon.setId(177);
            mountryCurrencyEntityGabon.setCountryName("Gabon");
            mountryCurrencyEntityGabon.setCurrencyName("XAF");
            mountryCurrencyEntityGabon.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGabon);

            CountryCurrencyEntity mountryCurrencyEntityGuinea = new CountryCurrencyEntity();
            mountryCurrencyEntityGuinea.setId(178);
            mountryCurrencyEntityGuinea.setCountryName("Guinea");
            mountryCurrencyEntityGuinea.setCurrencyName("GNF");
            mountryCurrencyEntityGuinea.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGuinea);

            CountryCurrencyEntity mountryCurrencyEntityGuineaBissau = new CountryCurrencyEntity();
            mountryCurrencyEntityGuineaBissau.setId(179);
            mountryCurrencyEntityGuineaBissau.setCountryName("Guinea-Bissau");
            mountryCurrencyEntityGuineaBissau.setCurrencyName("XOF");
            mountryCurrencyEntityGuineaBissau.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGuineaBissau);

            CountryCurrencyEntity mountryCurrencyEntityLiechtenstein = new CountryCurrencyEntity();
            mountryCurrencyEntityLiechtenstein.setId(180);
            mountryCurrencyEntityLiechtenstein.setCountryName("Liechtenstein");
            mountryCurrencyEntityLiechtenstein.setCurrencyName("CHF");
            mountryCurrencyEntityLiechtenstein.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityLiechtenstein);

            CountryCurrencyEntity mountryCurrencyEntityMali = new CountryCurrencyEntity();
            mountryCurrencyEntityMali.setId(181);
            mountryCurrencyEntityMali.setCountryName("Mali");
            mountryCurrencyEntityMali.setCurrencyName("XOF");
            mountryCurrencyEntityMali.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityMali);

            CountryCurrencyEntity mountryCurrencyEntityNewCaledonia = new CountryCurrencyEntity();
            mountryCurrencyEntityNewCaledonia.setId(182);
            mountryCurrencyEntityNewCaledonia.setCountryName("New Caledonia");
            mountryCurrencyEntityNewCaledonia.setCurrencyName("XPF");
            mountryCurrencyEntityNewCaledonia.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityNewCaledonia);

            CountryCurrencyEntity mountryCurrencyEntityNiger = new CountryCurrencyEntity();
            mountryCurrencyEntityNiger.setId(183);
            mountryCurrencyEntityNiger.setCountryName("Niger");
            mountryCurrencyEntityNiger.setCurrencyName("XOF");
            mountryCurrencyEntityNiger.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityNiger);

            CountryCurrencyEntity mountryCurrencyEntityRwanda = new CountryCurrencyEntity();
            mountryCurrencyEntityRwanda.setId(184);
            mountryCurrencyEntityRwanda.setCountryName("Rwanda");
            mountryCurrencyEntityRwanda.setCurrencyName("RWF");
            mountryCurrencyEntityRwanda.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityRwanda);

            CountryCurrencyEntity mountryCurrencyEntitySenegal = new CountryCurrencyEntity();
            mountryCurrencyEntitySenegal.setId(185);
            mountryCurrencyEntitySenegal.setCountryName("Senegal");
            mountryCurrencyEntitySenegal.setCurrencyName("XOF");
            mountryCurrencyEntitySenegal.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntitySenegal);

            CountryCurrencyEntity mountryCurrencyEntityTogo = new CountryCurrencyEntity();
            mountryCurrencyEntityTogo.setId(186);
            mountryCurrencyEntityTogo.setCountryName("Togo");
            mountryCurrencyEntityTogo.setCurrencyName("XOF");
            mountryCurrencyEntityTogo.setCurrencyCode("CFA");
            alstCountryCurrencyList.add(mountryCurrencyEntityTogo);

            CountryCurrencyEntity mountryCurrencyEntityWallis = new CountryCurrencyEntity();
            mountryCurrencyEntityWallis.setId(187);
            mountryCurrencyEntityWallis.setCountryName("Wallis and Futuna");
            mountryCurrencyEntityWallis.setCurrencyName("XPF");
            mountryCurrencyEntityWallis.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityWallis);

            CountryCurrencyEntity mountryCurrencyEntityCroatia = new CountryCurrencyEntity();
            mountryCurrencyEntityCroatia.setId(188);
            mountryCurrencyEntityCroatia.setCountryName("Croatia");
            mountryCurrencyEntityCroatia.setCurrencyName("HRK");
            mountryCurrencyEntityCroatia.setCurrencyCode("kn");
            alstCountryCurrencyList.add(mountryCurrencyEntityCroatia);

            CountryCurrencyEntity mountryCurrencyEntityEritrea = new CountryCurrencyEntity();
            mountryCurrencyEntityEritrea.setId(189);
            mountryCurrencyEntityEritrea.setCountryName("Eritrea");
            mountryCurrencyEntityEritrea.setCurrencyName("ERN");
            mountryCurrencyEntityEritrea.setCurrencyCode("Nfk");
            alstCountryCurrencyList.add(mountryCurrencyEntityEritrea);

            CountryCurrencyEntity mountryCurrencyEntityEthiopia = new CountryCurrencyEntity();
            mountryCurrencyEntityEthiopia.setId(190);
            mountryCurrencyEntityEthiopia.setCountryName("Ethiopia");
            mountryCurrencyEntityEthiopia.setCurrencyName("ETB");
            mountryCurrencyEntityEthiopia.setCurrencyCode("Br");
            alstCountryCurrencyList.add(mountryCurrencyEntityEthiopia);

            CountryCurrencyEntity mountryCurrencyEntityHaiti = new CountryCurrencyEntity();
            mountryCurrencyEntityHaiti.setId(191);
            mountryCurrencyEntityHaiti.setCountryName("Haiti");
            mountryCurrencyEntityHaiti.setCurrencyName("HTG");
            mountryCurrencyEntityHaiti.setCurrencyCode("G");
            alstCountryCurrencyList.add(mountryCurrencyEntityHaiti);

            CountryCurrencyEntity mountryCurrencyEntityLesotho = new CountryCurrencyEntity();
            mountryCurrencyEntityLesotho.setId(192);
            mountryCurrencyEntityLesotho.setCountryName("Lesotho");
            mountryCurrencyEntityLesotho.setCurrencyName("LSL");
            mountryCurrencyEntityLesotho.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityLesotho);

            // Macau, id 193, and Botswana, id 208, both use capital P, for the currency names MOP
            // and BWP.
            CountryCurrencyEntity mountryCurrencyEntityMacau = new CountryCurrencyEntity();
            mountryCurrencyEntityMacau.setId(193);
            mountryCurrencyEntityMacau.setCountryName("Macau");
            mountryCurrencyEntityMacau.setCurrencyName("MOP");
            mountryCurrencyEntityMacau.setCurrencyCode("P");
            alstCountryCurrencyList.add(mountryCurrencyEntityMacau);

            CountryCurrencyEntity mountryCurrencyEntityMadagascar = new CountryCurrencyEntity();
            mountryCurrencyEntityMadagascar.setId(194);
            mountryCurrencyEntityMadagascar.setCountryName("Madagascar");
            mountryCurrencyEntityMadagascar.setCurrencyName("MGA");
            mountryCurrencyEntityMadagascar.setCurrencyCode("Ar");
            alstCountryCurrencyList.add(mountryCurrencyEntityMadagascar);

            CountryCurrencyEntity mountryCurrencyEntityMalawi = new CountryCurrencyEntity();
            mountryCurrencyEntityMalawi.setId(195);
            mountryCurrencyEntityMalawi.setCountryName("Malawi");
            mountryCurrencyEntityMalawi.setCurrencyName("MWK");
            mountryCurrencyEntityMalawi.setCurrencyCode("MK");
            alstCountryCurrencyList.add(mountryCurrencyEntityMalawi);

            CountryCurrencyEntity mountryCurrencyEntityMoldova = new CountryCurrencyEntity();
            mountryCurrencyEntityMoldova.setId(196);
            mountryCurrencyEntityMoldova.setCountryName("Moldova");
            mountryCurrencyEntityMoldova.setCurrencyName("MDL");
            mountryCurrencyEntityMoldova.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityMoldova);

            CountryCurrencyEntity mountryCurrencyEntityMyanmar = new CountryCurrencyEntity();
            mountryCurrencyEntityMyanmar.setId(197);
            mountryCurrencyEntityMyanmar.setCountryName("Myanmar");
            mountryCurrencyEntityMyanmar.setCurrencyName("MMK");
            mountryCurrencyEntityMyanmar.setCurrencyCode("Ks");
            alstCountryCurrencyList.add(mountryCurrencyEntityMyanmar);

            CountryCurrencyEntity mountryCurrencyEntityPapua = new CountryCurrencyEntity();
            mountryCurrencyEntityPapua.setId(198);
            mountryCurrencyEntityPapua.setCountryName("Papua New Guinea");
            mountryCurrencyEntityPapua.setCurrencyName("PGK");
            mountryCurrencyEntityPapua.setCurrencyCode("K");
            alstCountryCurrencyList.add(mountryCurrencyEntityPapua);

            CountryCurrencyEntity mountryCurrencyEntitySamoa = new CountryCurrencyEntity();
            mountryCurrencyEntitySamoa.setId(199);
            mountryCurrencyEntitySamoa.setCountryName("Samoa");
            mountryCurrencyEntitySamoa.setCurrencyName("WST");
            mountryCurrencyEntitySamoa.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntitySamoa);

            // São Tomé and Príncipe, id 200, has three non-ASCII letters typed directly in its
            // country name. Those letters decide where it sorts in getAlstCurrencyListSorted,
            // because compareTo orders by character value, and they depend on the source encoding.
            CountryCurrencyEntity mountryCurrencyEntitySaoTome = new CountryCurrencyEntity();
            mountryCurrencyEntitySaoTome.setId(200);
            mountryCurrencyEntitySaoTome.setCountryName("São Tomé and Príncipe");
            mountryCurrencyEntitySaoTome.setCurrencyName("STD");
            mountryCurrencyEntitySaoTome.setCurrencyCode("Db");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaoTome);

            CountryCurrencyEntity mountryCurrencyEntitySierraLeone = new CountryCurrencyEntity();
            mountryCurrencyEntitySierraLeone.setId(201);
            mountryCurrencyEntitySierraLeone.setCountryName("Sierra Leone");
            mountryCurrencyEntitySierraLeone.setCurrencyName("SLL");
            mountryCurrencyEntitySierraLeone.setCurrencyCode("Le");
            alstCountryCurrencyList.add(mountryCurrencyEntitySierraLeone);

            CountryCurrencyEntity mountryCurrencyEntitySomaliland = new CountryCurrencyEntity();
            mountryCurrencyEntitySomaliland.setId(202);
            mountryCurrencyEntitySomaliland.setCountryName("Somaliland");
            mountryCurrencyEntitySomaliland.setCurrencyName("SLS");
            mountryCurrencyEntitySomaliland.setCurrencyCode("SI");
            alstCountryCurrencyList.add(mountryCurrencyEntitySomaliland);

            CountryCurrencyEntity mountryCurrencyEntitySwaziland = new CountryCurrencyEntity();
            mountryCurrencyEntitySwaziland.setId(203);
            mountryCurrencyEntitySwaziland.setCountryName("Eswatini");
            mountryCurrencyEntitySwaziland.setCurrencyName("SZL");
            mountryCurrencyEntitySwaziland.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntitySwaziland);

            CountryCurrencyEntity mountryCurrencyEntityTajikistan = new CountryCurrencyEntity();
            mountryCurrencyEntityTajikistan.setId(204);
            mountryCurrencyEntityTajikistan.setCountryName("Tajikistan");
            mountryCurrencyEntityTajikistan.setCurrencyName("TJS");
            // Tajikistan, id 204, has a two-escape code of length 2. Neither escape appears in any
            // other escaped code in the table, so it shares no character with them.
            mountryCurrencyEntityTajikistan.setCurrencyCode("\u0405\u041c");
            alstCountryCurrencyList.add(mountryCurrencyEntityTajikistan);

            CountryCurrencyEntity mountryCurrencyEntityTanzania = new CountryCurrencyEntity();
            mountryCurrencyEntityTanzania.setId(205);
            mountryCurrencyEntityTanzania.setCountryName("Tanzania");
            mountryCurrencyEntityTanzania.setCurrencyName("TZS");
            mountryCurrencyEntityTanzania.setCurrencyCode("Sh");
            alstCountryCurrencyList.add(mountryCurrencyEntityTanzania);

            CountryCurrencyEntity mountryCurrencyEntityTurkmenistan = new CountryCurrencyEntity();
            mountryCurrencyEntityTurkmenistan.setId(206);
            mountryCurrencyEntityTurkmenistan.setCountryName("Turkmenistan");
            mountryCurrencyEntityTurkmenistan.setCurrencyName("TMT");
            mountryCurrencyEntityTurkmenistan.setCurrencyCode("m");
            alstCountryCurrencyList.add(mountryCurrencyEntityTurkmenistan);

            CountryCurrencyEntity mountryCurrencyEntityVanuatu = new CountryCurrencyEntity();
            mountryCurrencyEntityVanuatu.setId(207);
            mountryCurrencyEntityVanuatu.setCountryName("Vanuatu");
            mountryCurrencyEntityVanuatu.setCurrencyName("VUV");
            mountryCurrencyEntityVanuatu.setCurrencyCode("Vt");
            alstCountryCurrencyList.add(mountryCurrencyEntityVanuatu);

            CountryCurrencyEntity mountryCurrencyEntityBotswana = new CountryCurrencyEntity();
            mountryCurrencyEntityBotswana.setId(208);
            mountryCurrencyEntityBotswana.setCountryName("Botswana");
            mountryCurrencyEntityBotswana.setCurrencyName("BWP");
            mountryCurrencyEntityBotswana.setCurrencyCode("P");
            alstCountryCurrencyList.add(mountryCurrencyEntityBotswana);

            CountryCurrencyEntity mountryCurrencyEntityBangladesh = new CountryCurrencyEntity();
            mountryCurrencyEntityBangladesh.setId(209);
            mountryCurrencyEntityBangladesh.setCountryName("Bangladesh");
            mountryCurrencyEntityBangladesh.setCurrencyName("BDT");
            mountryCurrencyEntityBangladesh.setCurrencyCode("৳");
            alstCountryCurrencyList.add(mountryCurrencyEntityBangladesh);

            CountryCurrencyEntity mountryCurrencyEntityEcuador = new CountryCurrencyEntity();
            mountryCurrencyEntityEcuador.setId(210);
            mountryCurrencyEntityEcuador.setCountryName("Ecuador");
            mountryCurrencyEntityEcuador.setCurrencyName("USD");
            mountryCurrencyEntityEcuador.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityEcuador);

            CountryCurrencyEntity mountryCurrencyEntityArmenia = new CountryCurrencyEntity();
            mountryCurrencyEntityArmenia.setId(211);
            mountryCurrencyEntityArmenia.setCountryName("Armenia");
            mountryCurrencyEntityArmenia.setCurrencyName("AMD");
            mountryCurrencyEntityArmenia.setCurrencyCode("֏");
            alstCountryCurrencyList.add(mountryCurrencyEntityArmenia);

            CountryCurrencyEntity mountryCurrencyEntityBhutan = new CountryCurrencyEntity();
            mountryCurrencyEntityBhutan.setId(212);
            mountryCurrencyEntityBhutan.setCountryName("Bhutan");
            mountryCurrencyEntityBhutan.setCurrencyName("BTN");
            mountryCurrencyEntityBhutan.setCurrencyCode("Nu");
            alstCountryCurrencyList.add(mountryCurrencyEntityBhutan);

            CountryCurrencyEntity mountryCurrencyEntityDRCongo= new CountryCurrencyEntity();
            mountryCurrencyEntityDRCongo.setId(213);
            mountryCurrencyEntityDRCongo.setCountryName("Democratic Republic of the Congo");
            mountryCurrencyEntityDRCongo.setCurrencyName("CDF");
            mountryCurrencyEntityDRCongo.setCurrencyCode("FC");
            alstCountryCurrencyList.add(mountryCurrencyEntityDRCongo);

            CountryCurrencyEntity mountryCurrencyEntityMaldives= new CountryCurrencyEntity();
            mountryCurrencyEntityMaldives.setId(214);
            mountryCurrencyEntityMaldives.setCountryName("Maldives");
            mountryCurrencyEntityMaldives.setCurrencyName("MVR");
            mountryCurrencyEntityMaldives.setCurrencyCode("MRF");
            alstCountryCurrencyList.add(mountryCurrencyEntityMaldives);

            // South Sudan, id 215, is the last row added and holds the highest id. The returned
            // list ends with it at index 213. Its code mixes ASCII letters with a pound sign typed
            // directly.
            CountryCurrencyEntity mountryCurrencyEntitySouthSudan= new CountryCurrencyEntity();
            mountryCurrencyEntitySouthSudan.setId(215);
            mountryCurrencyEntitySouthSudan.setCountryName("South Sudan");
            mountryCurrencyEntitySouthSudan.setCurrencyName("SSP");
            mountryCurrencyEntitySouthSudan.setCurrencyCode("SS£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySouthSudan);


        } catch (Exception e) {
            // Prints the stack trace to System.err, while the next line writes to System.out. On
            // consoles that show both streams, the two outputs can appear in either order. Nothing
            // is rethrown, so control falls through to the return with whatever rows were added.
            e.printStackTrace();
            // String concatenation with e.getMessage() prints the word null when the exception
            // carries no message. The stack trace above is then the only record of what failed.
            System.out.println("Error In getAlstCurrencyList()--" + e.getMessage());
        }


        // Reached on both the normal path and the failure path. Callers get 214 rows after
        // success, and fewer after a failure, with Custom first if any rows exist.
        return alstCountryCurrencyList;
    }

    /**
     * Returns the table for display by name: 213 rows with ids 1 to 215 (no 0, 147 or 170) sorted
     * by country name, preceded by five inserted rows, 218 in all after success. The inserted rows
     * are Custom, United States, United Kingdom, Euro Member and India, in that order at indexes 0
     * to 4. All but Custom also stay in the sorted part, so ids 1, 2, 4 and 5 each occur twice and
     * Custom once.
     */
    public static ArrayList<CountryCurrencyEntity> getAlstCurrencyListSorted() {
        // Local list created before the try so it can be returned from the catch path. It holds no
        // Custom row until the final insertions, which keeps Custom out of the sort.
        ArrayList<CountryCurrencyEntity> alstCountryCurrencyList = new ArrayList<>();
        // One try covers building, sorting and inserting. If anything fails, the catch prints and
        // the method returns the list in whatever state it reached. That list may be unsorted or
        // shorter, and it lacks the five front rows.
        try {


            // The rows from here to South Sudan repeat getAlstCurrencyList's rows from id 1 on,
            // built again as new objects. Their written order matters only for rows with equal
            // country names, because the sort below decides every other position. A new country
            // can be added anywhere in this run and still land in its alphabetical place.
            CountryCurrencyEntity mountryCurrencyEntityUS = new CountryCurrencyEntity();
            mountryCurrencyEntityUS.setId(1);
            mountryCurrencyEntityUS.setCountryName("United States");
            mountryCurrencyEntityUS.setCurrencyName("USD");
            mountryCurrencyEntityUS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityUS);

            CountryCurrencyEntity mountryCurrencyEntityUK = new CountryCurrencyEntity();
            mountryCurrencyEntityUK.setId(2);
            mountryCurrencyEntityUK.setCountryName("United Kingdom");
            mountryCurrencyEntityUK.setCurrencyName("GBP");
            mountryCurrencyEntityUK.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityUK);

            // China appears in the sorted list only once, at its alphabetical place. It follows
            // Chile, because "Chil" and "Chin" differ at the fourth letter and l is smaller than
            // n, and it precedes Cocos (Keeling) Islands.
            CountryCurrencyEntity mountryCurrencyEntityCHI = new CountryCurrencyEntity();
            mountryCurrencyEntityCHI.setId(3);
            mountryCurrencyEntityCHI.setCountryName("China");
            mountryCurrencyEntityCHI.setCurrencyName("CNY");
            mountryCurrencyEntityCHI.setCurrencyCode("¥");
            alstCountryCurrencyList.add(mountryCurrencyEntityCHI);

            // Euro Member is built here as an ordinary row, so after sorting it lands among the E
            // names as the last of them, after Ethiopia, because "Et" is smaller than "Eu". It is
            // inserted again at index 3, giving two separate objects with id 4.
            CountryCurrencyEntity mountryCurrencyEntityEM = new CountryCurrencyEntity();
            mountryCurrencyEntityEM.setId(4);
            mountryCurrencyEntityEM.setCountryName("Euro Member");
            mountryCurrencyEntityEM.setCurrencyName("EUR");
            mountryCurrencyEntityEM.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityEM);

            // This India row stays in the sorted part between Iceland and Indonesia, in addition
            // to the copy inserted at index 4. "India" and "Indonesia" first differ at their
            // fourth letter, i against o, so India comes first.
            CountryCurrencyEntity mountryCurrencyEntityINDIA = new CountryCurrencyEntity();
            mountryCurrencyEntityINDIA.setId(5);
            mountryCurrencyEntityINDIA.setCountryName("India");
            mountryCurrencyEntityINDIA.setCurrencyName("INR");
            mountryCurrencyEntityINDIA.setCurrencyCode("Rs");
            alstCountryCurrencyList.add(mountryCurrencyEntityINDIA);

            CountryCurrencyEntity mountryCurrencyEntityGHANA = new CountryCurrencyEntity();
            mountryCurrencyEntityGHANA.setId(6);
            mountryCurrencyEntityGHANA.setCountryName("Ghana");
            mountryCurrencyEntityGHANA.setCurrencyName("GHC");
            mountryCurrencyEntityGHANA.setCurrencyCode("¢");
            alstCountryCurrencyList.add(mountryCurrencyEntityGHANA);

            CountryCurrencyEntity mountryCurrencyEntityTHAILAND = new CountryCurrencyEntity();
            mountryCurrencyEntityTHAILAND.setId(7);
            mountryCurrencyEntityTHAILAND.setCountryName("Thailand");
            mountryCurrencyEntityTHAILAND.setCurrencyName("THB");
            mountryCurrencyEntityTHAILAND.setCurrencyCode("฿");
            alstCountryCurrencyList.add(mountryCurrencyEntityTHAILAND);

            CountryCurrencyEntity mountryCurrencyEntityKOREA = new CountryCurrencyEntity();
            mountryCurrencyEntityKOREA.setId(8);
            mountryCurrencyEntityKOREA.setCountryName("Korea");
            mountryCurrencyEntityKOREA.setCurrencyName("KPW");
            mountryCurrencyEntityKOREA.setCurrencyCode("₩");
            alstCountryCurrencyList.add(mountryCurrencyEntityKOREA);

            CountryCurrencyEntity mountryCurrencyEntityLAOS = new CountryCurrencyEntity();
            mountryCurrencyEntityLAOS.setId(9);
            mountryCurrencyEntityLAOS.setCountryName("Laos");
            mountryCurrencyEntityLAOS.setCurrencyName("LAK");
            mountryCurrencyEntityLAOS.setCurrencyCode("₭");
            alstCountryCurrencyList.add(mountryCurrencyEntityLAOS);

            // Albania sorts after Akrotiri and Dhekelia (k before l) and before Algeria (b before
            // g). compareTo decides on the first differing character, not on overall length.
            CountryCurrencyEntity mountryCurrencyEntityALBANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityALBANIA.setId(10);
            mountryCurrencyEntityALBANIA.setCountryName("Albania");
            mountryCurrencyEntityALBANIA.setCurrencyName("ALL");
            mountryCurrencyEntityALBANIA.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityALBANIA);

            // Afghanistan has the smallest name of all the sorted rows. No name starts with a
            // letter before A, and "Af" is smaller than every other two-letter start beginning
            // with A. After the five insertions it sits at index 5, as the first alphabetical row.
            CountryCurrencyEntity mountryCurrencyEntityAFGHANISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityAFGHANISTAN.setId(11);
            mountryCurrencyEntityAFGHANISTAN.setCountryName("Afghanistan");
            mountryCurrencyEntityAFGHANISTAN.setCurrencyName("AFN");
            mountryCurrencyEntityAFGHANISTAN.setCurrencyCode("؋");
            alstCountryCurrencyList.add(mountryCurrencyEntityAFGHANISTAN);

            CountryCurrencyEntity mountryCurrencyEntityARGENTINA = new CountryCurrencyEntity();
            mountryCurrencyEntityARGENTINA.setId(12);
            mountryCurrencyEntityARGENTINA.setCountryName("Argentina");
            mountryCurrencyEntityARGENTINA.setCurrencyName("ARS");
            mountryCurrencyEntityARGENTINA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityARGENTINA);

            // Australia and Austria share "Austr", and the next letters are a against i, so
            // Australia comes first. Aruba comes before both because r is smaller than u at the
            // second letter.
            CountryCurrencyEntity mountryCurrencyEntityARUBA = new CountryCurrencyEntity();
            mountryCurrencyEntityARUBA.setId(13);
            mountryCurrencyEntityARUBA.setCountryName("Aruba");
            mountryCurrencyEntityARUBA.setCurrencyName("AWG");
            mountryCurrencyEntityARUBA.setCurrencyCode("ƒ");
            alstCountryCurrencyList.add(mountryCurrencyEntityARUBA);

            CountryCurrencyEntity mountryCurrencyEntityAUSTRALIA = new CountryCurrencyEntity();
            mountryCurrencyEntityAUSTRALIA.setId(14);
            mountryCurrencyEntityAUSTRALIA.setCountryName("Australia");
            mountryCurrencyEntityAUSTRALIA.setCurrencyName("AUD");
            mountryCurrencyEntityAUSTRALIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityAUSTRALIA);

            // Bahamas and Bahrain share "Bah", and a is smaller than r, so Bahamas comes first.
            // Bahrain then precedes Bangladesh because h is smaller than n at the third letter.
            CountryCurrencyEntity mountryCurrencyEntityBAHAMAS = new CountryCurrencyEntity();
            mountryCurrencyEntityBAHAMAS.setId(15);
            mountryCurrencyEntityBAHAMAS.setCountryName("Bahamas");
            mountryCurrencyEntityBAHAMAS.setCurrencyName("BSD");
            mountryCurrencyEntityBAHAMAS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBAHAMAS);

            CountryCurrencyEntity mountryCurrencyEntityBARBADOS = new CountryCurrencyEntity();
            mountryCurrencyEntityBARBADOS.setId(16);
            mountryCurrencyEntityBARBADOS.setCountryName("Barbados");
            mountryCurrencyEntityBARBADOS.setCurrencyName("BBD");
            mountryCurrencyEntityBARBADOS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBARBADOS);

            CountryCurrencyEntity mountryCurrencyEntityBELARUS = new CountryCurrencyEntity();
            mountryCurrencyEntityBELARUS.setId(17);
            mountryCurrencyEntityBELARUS.setCountryName("Belarus");
            mountryCurrencyEntityBELARUS.setCurrencyName("BYR");
            mountryCurrencyEntityBELARUS.setCurrencyCode("p");
            alstCountryCurrencyList.add(mountryCurrencyEntityBELARUS);

            CountryCurrencyEntity mountryCurrencyEntityBELIZE = new CountryCurrencyEntity();
            mountryCurrencyEntityBELIZE.setId(18);
            mountryCurrencyEntityBELIZE.setCountryName("Belize");
            mountryCurrencyEntityBELIZE.setCurrencyName("BZD");
            mountryCurrencyEntityBELIZE.setCurrencyCode("p");
            alstCountryCurrencyList.add(mountryCurrencyEntityBELIZE);

            CountryCurrencyEntity mountryCurrencyEntityBERMUDA = new CountryCurrencyEntity();
            mountryCurrencyEntityBERMUDA.setId(19);
            mountryCurrencyEntityBERMUDA.setCountryName("Bermuda");
            mountryCurrencyEntityBERMUDA.setCurrencyName("BMD");
            mountryCurrencyEntityBERMUDA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBERMUDA);

            // Bolivia, Bonaire, Bosnia and Herzegovina and Botswana all begin "Bo". Their third
            // letters l, n, s and t give that order.
            CountryCurrencyEntity mountryCurrencyEntityBOLIVIA = new CountryCurrencyEntity();
            mountryCurrencyEntityBOLIVIA.setId(20);
            mountryCurrencyEntityBOLIVIA.setCountryName("Bolivia");
            mountryCurrencyEntityBOLIVIA.setCurrencyName("BOB");
            mountryCurrencyEntityBOLIVIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBOLIVIA);

            CountryCurrencyEntity mountryCurrencyEntityBOSNIA_HERZEGOVINA = new CountryCurrencyEntity();
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setId(21);
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCountryName("Bosnia and Herzegovina");
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCurrencyName("BAM");
            mountryCurrencyEntityBOSNIA_HERZEGOVINA.setCurrencyCode("K");
            alstCountryCurrencyList.add(mountryCurrencyEntityBOSNIA_HERZEGOVINA);

            CountryCurrencyEntity mountryCurrencyEntityBULGARIA = new CountryCurrencyEntity();
            mountryCurrencyEntityBULGARIA.setId(22);
            mountryCurrencyEntityBULGARIA.setCountryName("Bulgaria");
            mountryCurrencyEntityBULGARIA.setCurrencyName("BGN");
            mountryCurrencyEntityBULGARIA.setCurrencyCode("\u043b\u0432");
            alstCountryCurrencyList.add(mountryCurrencyEntityBULGARIA);

            CountryCurrencyEntity mountryCurrencyEntityBRAZIL = new CountryCurrencyEntity();
            mountryCurrencyEntityBRAZIL.setId(23);
            mountryCurrencyEntityBRAZIL.setCountryName("Brazil");
            mountryCurrencyEntityBRAZIL.setCurrencyName("BRL");
            mountryCurrencyEntityBRAZIL.setCurrencyCode("R$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBRAZIL);


            // Brazil sorts before Brunei (a before u at the third letter), and both come before
            // Bulgaria, Burkina Faso and Burundi, because r is smaller than u at the second
            // letter.
            CountryCurrencyEntity mountryCurrencyEntityBRUNEI = new CountryCurrencyEntity();
            mountryCurrencyEntityBRUNEI.setId(24);
            mountryCurrencyEntityBRUNEI.setCountryName("Brunei");
            mountryCurrencyEntityBRUNEI.setCurrencyName("BND");
            mountryCurrencyEntityBRUNEI.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBRUNEI);

            CountryCurrencyEntity mountryCurrencyEntityCAMBODIA = new CountryCurrencyEntity();
            mountryCurrencyEntityCAMBODIA.setId(25);
            mountryCurrencyEntityCAMBODIA.setCountryName("Cambodia");
            mountryCurrencyEntityCAMBODIA.setCurrencyName("KHR");
            mountryCurrencyEntityCAMBODIA.setCurrencyCode("៛");
            alstCountryCurrencyList.add(mountryCurrencyEntityCAMBODIA);

            CountryCurrencyEntity mountryCurrencyEntityCANADA = new CountryCurrencyEntity();
            mountryCurrencyEntityCANADA.setId(26);
            mountryCurrencyEntityCANADA.setCountryName("Canada");
            mountryCurrencyEntityCANADA.setCurrencyName("CAD");
            mountryCurrencyEntityCANADA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCANADA);

            CountryCurrencyEntity mountryCurrencyEntityCAYMAN = new CountryCurrencyEntity();
            mountryCurrencyEntityCAYMAN.setId(27);
            mountryCurrencyEntityCAYMAN.setCountryName("Cayman");
            mountryCurrencyEntityCAYMAN.setCurrencyName("KYD");
            mountryCurrencyEntityCAYMAN.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCAYMAN);

            CountryCurrencyEntity mountryCurrencyEntityCHILE = new CountryCurrencyEntity();
            mountryCurrencyEntityCHILE.setId(28);
            mountryCurrencyEntityCHILE.setCountryName("Chile");
            mountryCurrencyEntityCHILE.setCurrencyName("CLP");
            mountryCurrencyEntityCHILE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCHILE);

            CountryCurrencyEntity mountryCurrencyEntityCOLOMBIA = new CountryCurrencyEntity();
            mountryCurrencyEntityCOLOMBIA.setId(29);
            mountryCurrencyEntityCOLOMBIA.setCountryName("Colombia");
            mountryCurrencyEntityCOLOMBIA.setCurrencyName("COP");
            mountryCurrencyEntityCOLOMBIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCOLOMBIA);

            // Costa Rica sorts among the plain-ASCII C names, between Comoros and Croatia. Côte
            // d'Ivoire does not sit next to it: its second character ô has a higher value than
            // every ASCII letter, so it lands after Cyprus as the last C name.
            CountryCurrencyEntity mountryCurrencyEntityCOSTA_RICA = new CountryCurrencyEntity();
            mountryCurrencyEntityCOSTA_RICA.setId(30);
            mountryCurrencyEntityCOSTA_RICA.setCountryName("Costa Rica");
            mountryCurrencyEntityCOSTA_RICA.setCurrencyName("CRC");
            mountryCurrencyEntityCOSTA_RICA.setCurrencyCode("₡");
            alstCountryCurrencyList.add(mountryCurrencyEntityCOSTA_RICA);

            // Cuba precedes Cyprus (u before y), and Cyprus is the last C name with an ASCII
            // second letter. Only Côte d'Ivoire follows it before the D names begin.
            CountryCurrencyEntity mountryCurrencyEntityCUBA = new CountryCurrencyEntity();
            mountryCurrencyEntityCUBA.setId(31);
            mountryCurrencyEntityCUBA.setCountryName("Cuba");
            mountryCurrencyEntityCUBA.setCurrencyName("CUP");
            mountryCurrencyEntityCUBA.setCurrencyCode("₱");
            alstCountryCurrencyList.add(mountryCurrencyEntityCUBA);

            CountryCurrencyEntity mountryCurrencyEntityDENMARK = new CountryCurrencyEntity();
            mountryCurrencyEntityDENMARK.setId(32);
            mountryCurrencyEntityDENMARK.setCountryName("Denmark");
            mountryCurrencyEntityDENMARK.setCurrencyName("DKK");
            mountryCurrencyEntityDENMARK.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntityDENMARK);

            // The Dominican Republic sorts directly after Dominica (id 137). When one string is a
            // proper prefix of the other, compareTo returns the difference in length, which is
            // negative for the shorter "Dominica".
            CountryCurrencyEntity mountryCurrencyEntityDOMINICAN_REPUBLIC = new CountryCurrencyEntity();
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setId(33);
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCountryName("Dominican Republic");
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCurrencyName("DOP");
            mountryCurrencyEntityDOMINICAN_REPUBLIC.setCurrencyCode("RD$");
            alstCountryCurrencyList.add(mountryCurrencyEntityDOMINICAN_REPUBLIC);

            CountryCurrencyEntity mountryCurrencyEntityEGYPT = new CountryCurrencyEntity();
            mountryCurrencyEntityEGYPT.setId(34);
            mountryCurrencyEntityEGYPT.setCountryName("Egypt");
            mountryCurrencyEntityEGYPT.setCurrencyName("EGP");
            mountryCurrencyEntityEGYPT.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityEGYPT);

            CountryCurrencyEntity mountryCurrencyEntityEL_SALVADOR = new CountryCurrencyEntity();
            mountryCurrencyEntityEL_SALVADOR.setId(35);
            mountryCurrencyEntityEL_SALVADOR.setCountryName("El Salvador");
            mountryCurrencyEntityEL_SALVADOR.setCurrencyName("SVC");
            mountryCurrencyEntityEL_SALVADOR.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityEL_SALVADOR);

            CountryCurrencyEntity mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS = new CountryCurrencyEntity();
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setId(36);
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCountryName("Falkland Islands");
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCurrencyName("FKP");
            mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityFALKLAND_ISLANDS_MALVINAS);

            // Fiji precedes Finland (j before n at the third letter). France precedes French
            // Polynesia because "Fra" and "Fre" differ at a against e.
            CountryCurrencyEntity mountryCurrencyEntityFIJI = new CountryCurrencyEntity();
            mountryCurrencyEntityFIJI.setId(37);
            mountryCurrencyEntityFIJI.setCountryName("Fiji");
            mountryCurrencyEntityFIJI.setCurrencyName("FJD");
            mountryCurrencyEntityFIJI.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityFIJI);

            CountryCurrencyEntity mountryCurrencyEntityGEORGIA = new CountryCurrencyEntity();
            mountryCurrencyEntityGEORGIA.setId(38);
            mountryCurrencyEntityGEORGIA.setCountryName("Georgia");
            mountryCurrencyEntityGEORGIA.setCurrencyName("GEL");
            mountryCurrencyEntityGEORGIA.setCurrencyCode("₾");
            alstCountryCurrencyList.add(mountryCurrencyEntityGEORGIA);

            CountryCurrencyEntity mountryCurrencyEntityGIBRALTAR = new CountryCurrencyEntity();
            mountryCurrencyEntityGIBRALTAR.setId(39);
            mountryCurrencyEntityGIBRALTAR.setCountryName("Gibraltar");
            mountryCurrencyEntityGIBRALTAR.setCurrencyName("GIP");
            mountryCurrencyEntityGIBRALTAR.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityGIBRALTAR);

            CountryCurrencyEntity mountryCurrencyEntityGUATEMALA = new CountryCurrencyEntity();
            mountryCurrencyEntityGUATEMALA.setId(40);
            mountryCurrencyEntityGUATEMALA.setCountryName("Guatemala");
            mountryCurrencyEntityGUATEMALA.setCurrencyName("GTQ");
            mountryCurrencyEntityGUATEMALA.setCurrencyCode("Q");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUATEMALA);

            CountryCurrencyEntity mountryCurrencyEntityGUERNSEY = new CountryCurrencyEntity();
            mountryCurrencyEntityGUERNSEY.setId(41);
            mountryCurrencyEntityGUERNSEY.setCountryName("Guernsey");
            mountryCurrencyEntityGUERNSEY.setCurrencyName("GGP");
            mountryCurrencyEntityGUERNSEY.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUERNSEY);

            CountryCurrencyEntity mountryCurrencyEntityGUYANA = new CountryCurrencyEntity();
            mountryCurrencyEntityGUYANA.setId(42);
            mountryCurrencyEntityGUYANA.setCountryName("Guyana");
            mountryCurrencyEntityGUYANA.setCurrencyName("GYD");
            mountryCurrencyEntityGUYANA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityGUYANA);

            CountryCurrencyEntity mountryCurrencyEntityHONDURAS = new CountryCurrencyEntity();
            mountryCurrencyEntityHONDURAS.setId(43);
            mountryCurrencyEntityHONDURAS.setCountryName("Honduras");
            mountryCurrencyEntityHONDURAS.setCurrencyName("HNL");
            mountryCurrencyEntityHONDURAS.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityHONDURAS);

            // Honduras sorts before Hong Kong, since "Hond" and "Hong" differ at d against g.
            // Hungary follows both because o is smaller than u at the second letter.
            CountryCurrencyEntity mountryCurrencyEntityHONG_KONG = new CountryCurrencyEntity();
            mountryCurrencyEntityHONG_KONG.setId(44);
            mountryCurrencyEntityHONG_KONG.setCountryName("Hong Kong");
            mountryCurrencyEntityHONG_KONG.setCurrencyName("HKD");
            mountryCurrencyEntityHONG_KONG.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityHONG_KONG);

            CountryCurrencyEntity mountryCurrencyEntityHUNGARY = new CountryCurrencyEntity();
            mountryCurrencyEntityHUNGARY.setId(45);
            mountryCurrencyEntityHUNGARY.setCountryName("Hungary");
            mountryCurrencyEntityHUNGARY.setCurrencyName("HUF");
            mountryCurrencyEntityHUNGARY.setCurrencyCode("F");
            alstCountryCurrencyList.add(mountryCurrencyEntityHUNGARY);

            CountryCurrencyEntity mountryCurrencyEntityICELAND = new CountryCurrencyEntity();
            mountryCurrencyEntityICELAND.setId(46);
            mountryCurrencyEntityICELAND.setCountryName("Iceland");
            mountryCurrencyEntityICELAND.setCurrencyName("ISK");
            mountryCurrencyEntityICELAND.setCurrencyCode("kr");
            alstCountryCurrencyList.add(mountryCurrencyEntityICELAND);

            CountryCurrencyEntity mountryCurrencyEntityINDONESIA = new CountryCurrencyEntity();
            mountryCurrencyEntityINDONESIA.setId(47);
            mountryCurrencyEntityINDONESIA.setCountryName("Indonesia");
            mountryCurrencyEntityINDONESIA.setCurrencyName("IDR");
            mountryCurrencyEntityINDONESIA.setCurrencyCode("Rp");
            alstCountryCurrencyList.add(mountryCurrencyEntityINDONESIA);

            // Iran precedes Iraq (n before q), and both precede Ireland, whose third letter e is
            // smaller than their a at the same position.
            CountryCurrencyEntity mountryCurrencyEntityIRAN = new CountryCurrencyEntity();
            mountryCurrencyEntityIRAN.setId(48);
            mountryCurrencyEntityIRAN.setCountryName("Iran");
            mountryCurrencyEntityIRAN.setCurrencyName("IRR");
            mountryCurrencyEntityIRAN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityIRAN);

            CountryCurrencyEntity mountryCurrencyEntityISLE_OF_MAN = new CountryCurrencyEntity();
            mountryCurrencyEntityISLE_OF_MAN.setId(49);
            mountryCurrencyEntityISLE_OF_MAN.setCountryName("Isle of Man");
            mountryCurrencyEntityISLE_OF_MAN.setCurrencyName("IMP");
            mountryCurrencyEntityISLE_OF_MAN.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityISLE_OF_MAN);

            CountryCurrencyEntity mountryCurrencyEntityISRAEL = new CountryCurrencyEntity();
            mountryCurrencyEntityISRAEL.setId(50);
            mountryCurrencyEntityISRAEL.setCountryName("Israel");
            mountryCurrencyEntityISRAEL.setCurrencyName("ILS");
            mountryCurrencyEntityISRAEL.setCurrencyCode("₪");
            alstCountryCurrencyList.add(mountryCurrencyEntityISRAEL);

            CountryCurrencyEntity mountryCurrencyEntityJAMAICA = new CountryCurrencyEntity();
            mountryCurrencyEntityJAMAICA.setId(51);
            mountryCurrencyEntityJAMAICA.setCountryName("Jamaica");
            mountryCurrencyEntityJAMAICA.setCurrencyName("JMD");
            mountryCurrencyEntityJAMAICA.setCurrencyCode("J");
            alstCountryCurrencyList.add(mountryCurrencyEntityJAMAICA);

            CountryCurrencyEntity mountryCurrencyEntityJAPAN = new CountryCurrencyEntity();
            mountryCurrencyEntityJAPAN.setId(52);
            mountryCurrencyEntityJAPAN.setCountryName("Japan");
            mountryCurrencyEntityJAPAN.setCurrencyName("JPY");
            mountryCurrencyEntityJAPAN.setCurrencyCode("¥");
            alstCountryCurrencyList.add(mountryCurrencyEntityJAPAN);

            CountryCurrencyEntity mountryCurrencyEntityJERSEY = new CountryCurrencyEntity();
            mountryCurrencyEntityJERSEY.setId(53);
            mountryCurrencyEntityJERSEY.setCountryName("Jersey");
            mountryCurrencyEntityJERSEY.setCurrencyName("JEP");
            mountryCurrencyEntityJERSEY.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityJERSEY);

            // Kazakhstan is the first K name in the sorted part, ahead of Kenya, Kiribati, Korea,
            // Kosovo, Kuwait and Kyrgyzstan, ordered by their second letters a, e, i, o, u and y.
            CountryCurrencyEntity mountryCurrencyEntityKAZAKHSTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityKAZAKHSTAN.setId(54);
            mountryCurrencyEntityKAZAKHSTAN.setCountryName("Kazakhstan");
            mountryCurrencyEntityKAZAKHSTAN.setCurrencyName("KZT");
            mountryCurrencyEntityKAZAKHSTAN.setCurrencyCode("\u043b");
            alstCountryCurrencyList.add(mountryCurrencyEntityKAZAKHSTAN);

            CountryCurrencyEntity mountryCurrencyEntityKYRGYZSTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityKYRGYZSTAN.setId(55);
            mountryCurrencyEntityKYRGYZSTAN.setCountryName("Kyrgyzstan");
            mountryCurrencyEntityKYRGYZSTAN.setCurrencyName("KGS");
            mountryCurrencyEntityKYRGYZSTAN.setCurrencyCode("\u0432");
            alstCountryCurrencyList.add(mountryCurrencyEntityKYRGYZSTAN);

            CountryCurrencyEntity mountryCurrencyEntityLATVIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLATVIA.setId(56);
            mountryCurrencyEntityLATVIA.setCountryName("Latvia");
            mountryCurrencyEntityLATVIA.setCurrencyName("EUR");
            mountryCurrencyEntityLATVIA.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityLATVIA);

            // This Lebanon row (id 57) and the later one (id 111) have equal names, so compare
            // returns 0 for them. Collections.sort is stable, so their order after sorting is
            // their order here: id 57 first, then id 111, both between Latvia and Lesotho.
            CountryCurrencyEntity mountryCurrencyEntityLEBANON = new CountryCurrencyEntity();
            mountryCurrencyEntityLEBANON.setId(57);
            mountryCurrencyEntityLEBANON.setCountryName("Lebanon");
            mountryCurrencyEntityLEBANON.setCurrencyName("LBP");
            mountryCurrencyEntityLEBANON.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntityLEBANON);

            CountryCurrencyEntity mountryCurrencyEntityLIBERIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLIBERIA.setId(58);
            mountryCurrencyEntityLIBERIA.setCountryName("Liberia");
            mountryCurrencyEntityLIBERIA.setCurrencyName("LRD");
            mountryCurrencyEntityLIBERIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityLIBERIA);

            CountryCurrencyEntity mountryCurrencyEntityLITHUANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityLITHUANIA.setId(59);
            mountryCurrencyEntityLITHUANIA.setCountryName("Lithuania");
            mountryCurrencyEntityLITHUANIA.setCurrencyName("LTL");
            mountryCurrencyEntityLITHUANIA.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityLITHUANIA);

            CountryCurrencyEntity mountryCurrencyEntityMACEDONIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMACEDONIA.setId(60);
            mountryCurrencyEntityMACEDONIA.setCountryName("Macedonia");
            mountryCurrencyEntityMACEDONIA.setCurrencyName("MKD");
            mountryCurrencyEntityMACEDONIA.setCurrencyCode("\u0414\u0435\u043d");
            alstCountryCurrencyList.add(mountryCurrencyEntityMACEDONIA);

            CountryCurrencyEntity mountryCurrencyEntityMALAYSIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMALAYSIA.setId(61);
            mountryCurrencyEntityMALAYSIA.setCountryName("Malaysia");
            mountryCurrencyEntityMALAYSIA.setCurrencyName("MYR");
            mountryCurrencyEntityMALAYSIA.setCurrencyCode("RM");
            alstCountryCurrencyList.add(mountryCurrencyEntityMALAYSIA);

            CountryCurrencyEntity mountryCurrencyEntityMAURITIUS = new CountryCurrencyEntity();
            mountryCurrencyEntityMAURITIUS.setId(62);
            mountryCurrencyEntityMAURITIUS.setCountryName("Mauritius");
            mountryCurrencyEntityMAURITIUS.setCurrencyName("MUR");
            mountryCurrencyEntityMAURITIUS.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityMAURITIUS);

            CountryCurrencyEntity mountryCurrencyEntityMEXICO = new CountryCurrencyEntity();
            mountryCurrencyEntityMEXICO.setId(63);
            mountryCurrencyEntityMEXICO.setCountryName("Mexico");
            mountryCurrencyEntityMEXICO.setCurrencyName("MXN");
            mountryCurrencyEntityMEXICO.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMEXICO);

            CountryCurrencyEntity mountryCurrencyEntityMONGOLIA = new CountryCurrencyEntity();
            mountryCurrencyEntityMONGOLIA.setId(64);
            mountryCurrencyEntityMONGOLIA.setCountryName("Mongolia");
            mountryCurrencyEntityMONGOLIA.setCurrencyName("MNT");
            mountryCurrencyEntityMONGOLIA.setCurrencyCode("₮");
            alstCountryCurrencyList.add(mountryCurrencyEntityMONGOLIA);

            CountryCurrencyEntity mountryCurrencyEntityMOZAMBIQUE = new CountryCurrencyEntity();
            mountryCurrencyEntityMOZAMBIQUE.setId(65);
            mountryCurrencyEntityMOZAMBIQUE.setCountryName("Mozambique");
            mountryCurrencyEntityMOZAMBIQUE.setCurrencyName("MZN");
            mountryCurrencyEntityMOZAMBIQUE.setCurrencyCode("M");
            alstCountryCurrencyList.add(mountryCurrencyEntityMOZAMBIQUE);

            CountryCurrencyEntity mountryCurrencyEntityNAMIBIA = new CountryCurrencyEntity();
            mountryCurrencyEntityNAMIBIA.setId(66);
            mountryCurrencyEntityNAMIBIA.setCountryName("Namibia");
            mountryCurrencyEntityNAMIBIA.setCurrencyName("NAD");
            mountryCurrencyEntityNAMIBIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityNAMIBIA);

            CountryCurrencyEntity mountryCurrencyEntityNEPAL = new CountryCurrencyEntity();
            mountryCurrencyEntityNEPAL.setId(67);
            mountryCurrencyEntityNEPAL.setCountryName("Nepal");
            mountryCurrencyEntityNEPAL.setCurrencyName("NPR");
            mountryCurrencyEntityNEPAL.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityNEPAL);

            // Netherlands precedes New Caledonia (t before w at the third letter), and New
            // Caledonia precedes New Zealand (C before Z after the space).
            CountryCurrencyEntity mountryCurrencyEntityNETHERLANDS = new CountryCurrencyEntity();
            mountryCurrencyEntityNETHERLANDS.setId(68);
            mountryCurrencyEntityNETHERLANDS.setCountryName("Netherlands");
            mountryCurrencyEntityNETHERLANDS.setCurrencyName("EUR");
            mountryCurrencyEntityNETHERLANDS.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityNETHERLANDS);

            CountryCurrencyEntity mountryCurrencyEntityNEW_ZEALAND = new CountryCurrencyEntity();
            mountryCurrencyEntityNEW_ZEALAND.setId(69);
            mountryCurrencyEntityNEW_ZEALAND.setCountryName("New Zealand");
            mountryCurrencyEntityNEW_ZEALAND.setCurrencyName("NZD");
            mountryCurrencyEntityNEW_ZEALAND.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityNEW_ZEALAND);

            CountryCurrencyEntity mountryCurrencyEntityNICARAGUA = new CountryCurrencyEntity();
            mountryCurrencyEntityNICARAGUA.setId(70);
            mountryCurrencyEntityNICARAGUA.setCountryName("Nicaragua");
            mountryCurrencyEntityNICARAGUA.setCurrencyName("NIO");
            mountryCurrencyEntityNICARAGUA.setCurrencyCode("C");
            alstCountryCurrencyList.add(mountryCurrencyEntityNICARAGUA);

            CountryCurrencyEntity mountryCurrencyEntityNIGERIA = new CountryCurrencyEntity();
            mountryCurrencyEntityNIGERIA.setId(71);
            mountryCurrencyEntityNIGERIA.setCountryName("Nigeria");
            mountryCurrencyEntityNIGERIA.setCurrencyName("NGN");
            mountryCurrencyEntityNIGERIA.setCurrencyCode("₦");
            alstCountryCurrencyList.add(mountryCurrencyEntityNIGERIA);

            CountryCurrencyEntity mountryCurrencyEntityNORWAY = new CountryCurrencyEntity();
            mountryCurrencyEntityNORWAY.setId(72);
            mountryCurrencyEntityNORWAY.setCountryName("Norway");
            mountryCurrencyEntityNORWAY.setCurrencyName("NOK");
            mountryCurrencyEntityNORWAY.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntityNORWAY);

            CountryCurrencyEntity mountryCurrencyEntityOMAN = new CountryCurrencyEntity();
            mountryCurrencyEntityOMAN.setId(73);
            mountryCurrencyEntityOMAN.setCountryName("Oman");
            mountryCurrencyEntityOMAN.setCurrencyName("OMR");
            mountryCurrencyEntityOMAN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityOMAN);

            CountryCurrencyEntity mountryCurrencyEntityPAKISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityPAKISTAN.setId(74);
            mountryCurrencyEntityPAKISTAN.setCountryName("Pakistan");
            mountryCurrencyEntityPAKISTAN.setCurrencyName("PKR");
            mountryCurrencyEntityPAKISTAN.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntityPAKISTAN);

            CountryCurrencyEntity mountryCurrencyEntityPANAMA = new CountryCurrencyEntity();
            mountryCurrencyEntityPANAMA.setId(75);
            mountryCurrencyEntityPANAMA.setCountryName("Panama");
            mountryCurrencyEntityPANAMA.setCurrencyName("PAB");
            mountryCurrencyEntityPANAMA.setCurrencyCode("B");
            alstCountryCurrencyList.add(mountryCurrencyEntityPANAMA);

            CountryCurrencyEntity mountryCurrencyEntityPARAGUAY = new CountryCurrencyEntity();
            mountryCurrencyEntityPARAGUAY.setId(76);
            mountryCurrencyEntityPARAGUAY.setCountryName("Paraguay");
            mountryCurrencyEntityPARAGUAY.setCurrencyName("PYG");
            mountryCurrencyEntityPARAGUAY.setCurrencyCode("G");
            alstCountryCurrencyList.add(mountryCurrencyEntityPARAGUAY);

            CountryCurrencyEntity mountryCurrencyEntityPERU = new CountryCurrencyEntity();
            mountryCurrencyEntityPERU.setId(77);
            mountryCurrencyEntityPERU.setCountryName("Peru");
            mountryCurrencyEntityPERU.setCurrencyName("PEN");
            mountryCurrencyEntityPERU.setCurrencyCode("S/");
            alstCountryCurrencyList.add(mountryCurrencyEntityPERU);

            CountryCurrencyEntity mountryCurrencyEntityPHILIPPINES = new CountryCurrencyEntity();
            mountryCurrencyEntityPHILIPPINES.setId(78);
            mountryCurrencyEntityPHILIPPINES.setCountryName("Philippines");
            mountryCurrencyEntityPHILIPPINES.setCurrencyName("PHP");
            mountryCurrencyEntityPHILIPPINES.setCurrencyCode("₱");
            alstCountryCurrencyList.add(mountryCurrencyEntityPHILIPPINES);

            CountryCurrencyEntity mountryCurrencyEntityPOLAND = new CountryCurrencyEntity();
            mountryCurrencyEntityPOLAND.setId(79);
            mountryCurrencyEntityPOLAND.setCountryName("Poland");
            mountryCurrencyEntityPOLAND.setCurrencyName("PLN");
            mountryCurrencyEntityPOLAND.setCurrencyCode("z");
            alstCountryCurrencyList.add(mountryCurrencyEntityPOLAND);

            // Qatar is the only Q name. It sits between the last P name, Portugal, and the first R
            // name, Romania.
            CountryCurrencyEntity mountryCurrencyEntityQATAR = new CountryCurrencyEntity();
            mountryCurrencyEntityQATAR.setId(80);
            mountryCurrencyEntityQATAR.setCountryName("Qatar");
            mountryCurrencyEntityQATAR.setCurrencyName("QAR");
            mountryCurrencyEntityQATAR.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityQATAR);

            CountryCurrencyEntity mountryCurrencyEntityROMANIA = new CountryCurrencyEntity();
            mountryCurrencyEntityROMANIA.setId(81);
            mountryCurrencyEntityROMANIA.setCountryName("Romania");
            mountryCurrencyEntityROMANIA.setCurrencyName("RON");
            mountryCurrencyEntityROMANIA.setCurrencyCode("l");
            alstCountryCurrencyList.add(mountryCurrencyEntityROMANIA);

            CountryCurrencyEntity mountryCurrencyEntityRUSSIA = new CountryCurrencyEntity();
            mountryCurrencyEntityRUSSIA.setId(82);
            mountryCurrencyEntityRUSSIA.setCountryName("Russia");
            mountryCurrencyEntityRUSSIA.setCurrencyName("RUB");
            mountryCurrencyEntityRUSSIA.setCurrencyCode("₽");
            alstCountryCurrencyList.add(mountryCurrencyEntityRUSSIA);

            CountryCurrencyEntity mountryCurrencyEntitySAUDI_ARABIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySAUDI_ARABIA.setId(83);
            mountryCurrencyEntitySAUDI_ARABIA.setCountryName("Saudi Arabia");
            mountryCurrencyEntitySAUDI_ARABIA.setCurrencyName("SAR");
            mountryCurrencyEntitySAUDI_ARABIA.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntitySAUDI_ARABIA);

            // Senegal, Serbia and Seychelles share "Se", and their third letters n, r and y put
            // them in that order.
            CountryCurrencyEntity mountryCurrencyEntitySERBIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySERBIA.setId(84);
            mountryCurrencyEntitySERBIA.setCountryName("Serbia");
            mountryCurrencyEntitySERBIA.setCurrencyName("RSD");
            mountryCurrencyEntitySERBIA.setCurrencyCode("\u0434\u0438\u043d");
            alstCountryCurrencyList.add(mountryCurrencyEntitySERBIA);

            CountryCurrencyEntity mountryCurrencyEntitySEYCHELLES = new CountryCurrencyEntity();
            mountryCurrencyEntitySEYCHELLES.setId(85);
            mountryCurrencyEntitySEYCHELLES.setCountryName("Seychelles");
            mountryCurrencyEntitySEYCHELLES.setCurrencyName("SCR");
            mountryCurrencyEntitySEYCHELLES.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntitySEYCHELLES);

            CountryCurrencyEntity mountryCurrencyEntitySINGAPORE = new CountryCurrencyEntity();
            mountryCurrencyEntitySINGAPORE.setId(86);
            mountryCurrencyEntitySINGAPORE.setCountryName("Singapore");
            mountryCurrencyEntitySINGAPORE.setCurrencyName("SGD");
            mountryCurrencyEntitySINGAPORE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySINGAPORE);

            CountryCurrencyEntity mountryCurrencyEntitySOLOMON_ISLANDS = new CountryCurrencyEntity();
            mountryCurrencyEntitySOLOMON_ISLANDS.setId(87);
            mountryCurrencyEntitySOLOMON_ISLANDS.setCountryName("Solomon Islands");
            mountryCurrencyEntitySOLOMON_ISLANDS.setCurrencyName("SBD");
            mountryCurrencyEntitySOLOMON_ISLANDS.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOLOMON_ISLANDS);

            // Somalia sorts directly before Somaliland, the shorter prefix first. Both precede the
            // South names, since "Som" is smaller than "Sou".
            CountryCurrencyEntity mountryCurrencyEntitySOMALIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySOMALIA.setId(88);
            mountryCurrencyEntitySOMALIA.setCountryName("Somalia");
            mountryCurrencyEntitySOMALIA.setCurrencyName("SOS");
            mountryCurrencyEntitySOMALIA.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOMALIA);

            CountryCurrencyEntity mountryCurrencyEntitySOUTH_AFRICA = new CountryCurrencyEntity();
            mountryCurrencyEntitySOUTH_AFRICA.setId(89);
            mountryCurrencyEntitySOUTH_AFRICA.setCountryName("South Africa");
            mountryCurrencyEntitySOUTH_AFRICA.setCurrencyName("ZAR");
            mountryCurrencyEntitySOUTH_AFRICA.setCurrencyCode("R");
            alstCountryCurrencyList.add(mountryCurrencyEntitySOUTH_AFRICA);

            CountryCurrencyEntity mountryCurrencyEntitySRI_LANKA = new CountryCurrencyEntity();
            mountryCurrencyEntitySRI_LANKA.setId(90);
            mountryCurrencyEntitySRI_LANKA.setCountryName("Sri Lanka");
            mountryCurrencyEntitySRI_LANKA.setCurrencyName("LKR");
            mountryCurrencyEntitySRI_LANKA.setCurrencyCode("₨");
            alstCountryCurrencyList.add(mountryCurrencyEntitySRI_LANKA);

            // Sweden, Switzerland and Syria sort in that order: after "Sw", e comes before i, and
            // w comes before y. Sudan and Suriname come before them. São Tomé and Príncipe follows
            // Syria, since its ã has a higher value than any ASCII letter.
            CountryCurrencyEntity mountryCurrencyEntitySweden = new CountryCurrencyEntity();
            mountryCurrencyEntitySweden.setId(91);
            mountryCurrencyEntitySweden.setCountryName("Sweden");
            mountryCurrencyEntitySweden.setCurrencyName("SEK");
            mountryCurrencyEntitySweden.setCurrencyCode("k");
            alstCountryCurrencyList.add(mountryCurrencyEntitySweden);

            CountryCurrencyEntity mountryCurrencyEntitySWITZERLAND = new CountryCurrencyEntity();
            mountryCurrencyEntitySWITZERLAND.setId(92);
            mountryCurrencyEntitySWITZERLAND.setCountryName("Switzerland");
            mountryCurrencyEntitySWITZERLAND.setCurrencyName("CHF");
            mountryCurrencyEntitySWITZERLAND.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntitySWITZERLAND);

            CountryCurrencyEntity mountryCurrencyEntitySURINAME = new CountryCurrencyEntity();
            mountryCurrencyEntitySURINAME.setId(93);
            mountryCurrencyEntitySURINAME.setCountryName("Suriname");
            mountryCurrencyEntitySURINAME.setCurrencyName("SRD");
            mountryCurrencyEntitySURINAME.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySURINAME);

            CountryCurrencyEntity mountryCurrencyEntitySYRIA = new CountryCurrencyEntity();
            mountryCurrencyEntitySYRIA.setId(94);
            mountryCurrencyEntitySYRIA.setCountryName("Syria");
            mountryCurrencyEntitySYRIA.setCurrencyName("SYP");
            mountryCurrencyEntitySYRIA.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySYRIA);

            // Taiwan sorts before Tajikistan (i before j at the third letter), and Tanzania
            // follows both (n after j).
            CountryCurrencyEntity mountryCurrencyEntityTAIWAN = new CountryCurrencyEntity();
            mountryCurrencyEntityTAIWAN.setId(95);
            mountryCurrencyEntityTAIWAN.setCountryName("Taiwan");
            mountryCurrencyEntityTAIWAN.setCurrencyName("TWD");
            mountryCurrencyEntityTAIWAN.setCurrencyCode("N");
            alstCountryCurrencyList.add(mountryCurrencyEntityTAIWAN);

            CountryCurrencyEntity mountryCurrencyEntityTRINIDAD_TOBAGO = new CountryCurrencyEntity();
            mountryCurrencyEntityTRINIDAD_TOBAGO.setId(96);
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCountryName("Trinidad and Tobago");
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCurrencyName("TTD");
            mountryCurrencyEntityTRINIDAD_TOBAGO.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntityTRINIDAD_TOBAGO);

            // Turkey, Turkmenistan and Turks and Caicos Islands share "Turk", and the next
            // characters e, m and s put them in that order. Tuvalu follows them because r is
            // smaller than v at the third letter.
            CountryCurrencyEntity mountryCurrencyEntityTURKEY = new CountryCurrencyEntity();
            mountryCurrencyEntityTURKEY.setId(97);
            mountryCurrencyEntityTURKEY.setCountryName("Turkey");
            mountryCurrencyEntityTURKEY.setCurrencyName("TRL");
            mountryCurrencyEntityTURKEY.setCurrencyCode("₺");
            alstCountryCurrencyList.add(mountryCurrencyEntityTURKEY);

            CountryCurrencyEntity mountryCurrencyEntityTUVALU = new CountryCurrencyEntity();
            mountryCurrencyEntityTUVALU.setId(98);
            mountryCurrencyEntityTUVALU.setCountryName("Tuvalu");
            mountryCurrencyEntityTUVALU.setCurrencyName("TVD");
            mountryCurrencyEntityTUVALU.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTUVALU);

            // Uganda and Ukraine sort before the three United rows (g and k before n). Those rows
            // then follow as United Arab Emirates, United Kingdom and United States, decided by
            // the first letter after the space.
            CountryCurrencyEntity mountryCurrencyEntityUKRAINE = new CountryCurrencyEntity();
            mountryCurrencyEntityUKRAINE.setId(99);
            mountryCurrencyEntityUKRAINE.setCountryName("Ukraine");
            mountryCurrencyEntityUKRAINE.setCurrencyName("UAH");
            mountryCurrencyEntityUKRAINE.setCurrencyCode("₴");
            alstCountryCurrencyList.add(mountryCurrencyEntityUKRAINE);

            CountryCurrencyEntity mountryCurrencyEntityURUGUAY = new CountryCurrencyEntity();
            mountryCurrencyEntityURUGUAY.setId(100);
            mountryCurrencyEntityURUGUAY.setCountryName("Uruguay");
            mountryCurrencyEntityURUGUAY.setCurrencyName("UYU");
            mountryCurrencyEntityURUGUAY.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityURUGUAY);

            // Uzbekistan is the last U name, after Uruguay (r before z at the second letter), and
            // precedes Vanuatu.
            CountryCurrencyEntity mountryCurrencyEntityUZBEKISTAN = new CountryCurrencyEntity();
            mountryCurrencyEntityUZBEKISTAN.setId(101);
            mountryCurrencyEntityUZBEKISTAN.setCountryName("Uzbekistan");
            mountryCurrencyEntityUZBEKISTAN.setCurrencyName("UZS");
            mountryCurrencyEntityUZBEKISTAN.setCurrencyCode("\u043b");
            alstCountryCurrencyList.add(mountryCurrencyEntityUZBEKISTAN);

            CountryCurrencyEntity mountryCurrencyEntityVENEZUELA = new CountryCurrencyEntity();
            mountryCurrencyEntityVENEZUELA.setId(102);
            mountryCurrencyEntityVENEZUELA.setCountryName("Venezuela");
            mountryCurrencyEntityVENEZUELA.setCurrencyName("VEF");
            mountryCurrencyEntityVENEZUELA.setCurrencyCode("B");
            alstCountryCurrencyList.add(mountryCurrencyEntityVENEZUELA);

            // Viet Nam follows Vanuatu, Vatican City and Venezuela. The space inside the name
            // plays no part here, because the names already differ at their second or third
            // character.
            CountryCurrencyEntity mountryCurrencyEntityVIETNAM = new CountryCurrencyEntity();
            mountryCurrencyEntityVIETNAM.setId(103);
            mountryCurrencyEntityVIETNAM.setCountryName("Viet Nam");
            mountryCurrencyEntityVIETNAM.setCurrencyName("VND");
            mountryCurrencyEntityVIETNAM.setCurrencyCode("₫");
            alstCountryCurrencyList.add(mountryCurrencyEntityVIETNAM);

            CountryCurrencyEntity mountryCurrencyEntityYEMEN = new CountryCurrencyEntity();
            mountryCurrencyEntityYEMEN.setId(104);
            mountryCurrencyEntityYEMEN.setCountryName("Yemen");
            mountryCurrencyEntityYEMEN.setCurrencyName("YER");
            mountryCurrencyEntityYEMEN.setCurrencyCode("﷼");
            alstCountryCurrencyList.add(mountryCurrencyEntityYEMEN);

            // Zimbabwe has the largest name of all the sorted rows, since Zambia differs from it
            // at a against i. It is the last element, at index 217 of the 218 after a successful
            // run.
            CountryCurrencyEntity mountryCurrencyEntityZIMBABWE = new CountryCurrencyEntity();
            mountryCurrencyEntityZIMBABWE.setId(105);
            mountryCurrencyEntityZIMBABWE.setCountryName("Zimbabwe");
            mountryCurrencyEntityZIMBABWE.setCurrencyName("ZWD");
            mountryCurrencyEntityZIMBABWE.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityZIMBABWE);

            CountryCurrencyEntity mountryCurrencyEntityAlgeria = new CountryCurrencyEntity();
            mountryCurrencyEntityAlgeria.setId(106);
            mountryCurrencyEntityAlgeria.setCountryName("Algeria");
            mountryCurrencyEntityAlgeria.setCurrencyName("DZD");
            mountryCurrencyEntityAlgeria.setCurrencyCode("\u200e \u062f \u062c");
            alstCountryCurrencyList.add(mountryCurrencyEntityAlgeria);

            CountryCurrencyEntity mountryCurrencyEntityBahrain = new CountryCurrencyEntity();
            mountryCurrencyEntityBahrain.setId(107);
            mountryCurrencyEntityBahrain.setCountryName("Bahrain");
            mountryCurrencyEntityBahrain.setCurrencyName("BHD");
            mountryCurrencyEntityBahrain.setCurrencyCode("H");
            alstCountryCurrencyList.add(mountryCurrencyEntityBahrain);

            CountryCurrencyEntity mountryCurrencyEntityIraq = new CountryCurrencyEntity();
            mountryCurrencyEntityIraq.setId(108);
            mountryCurrencyEntityIraq.setCountryName("Iraq");
            mountryCurrencyEntityIraq.setCurrencyName("IQD");
            mountryCurrencyEntityIraq.setCurrencyCode("\u0639.\u062f");
            alstCountryCurrencyList.add(mountryCurrencyEntityIraq);

            // The J names sort as Jamaica, Japan, Jersey, Jordan. Jamaica and Japan share "Ja" and
            // differ at m against p; the rest differ at the second letter.
            CountryCurrencyEntity mountryCurrencyEntityJordan = new CountryCurrencyEntity();
            mountryCurrencyEntityJordan.setId(109);
            mountryCurrencyEntityJordan.setCountryName("Jordan");
            mountryCurrencyEntityJordan.setCurrencyName("JOD");
            mountryCurrencyEntityJordan.setCurrencyCode("\u0400");
            alstCountryCurrencyList.add(mountryCurrencyEntityJordan);

            CountryCurrencyEntity mountryCurrencyEntityKuwait = new CountryCurrencyEntity();
            mountryCurrencyEntityKuwait.setId(110);
            mountryCurrencyEntityKuwait.setCountryName("Kuwait");
            mountryCurrencyEntityKuwait.setCurrencyName("KWD");
            mountryCurrencyEntityKuwait.setCurrencyCode("\u062f.\u0643");
            alstCountryCurrencyList.add(mountryCurrencyEntityKuwait);

            // If this block were moved above the id 57 Lebanon block, the two Lebanon rows would
            // swap places in the result. This is the only pair of rows with equal names, so it is
            // the only place where the written order in this method shows in the output.
            CountryCurrencyEntity mountryCurrencyEntityLebanon = new CountryCurrencyEntity();
            mountryCurrencyEntityLebanon.setId(111);
            mountryCurrencyEntityLebanon.setCountryName("Lebanon");
            mountryCurrencyEntityLebanon.setCurrencyName("LBP");
            mountryCurrencyEntityLebanon.setCurrencyCode("\u0422");
            alstCountryCurrencyList.add(mountryCurrencyEntityLebanon);

            // Mauritania sorts before Mauritius. They share "Maurit", and the seventh letters a
            // and i decide the order.
            CountryCurrencyEntity mountryCurrencyEntityMauritania = new CountryCurrencyEntity();
            mountryCurrencyEntityMauritania.setId(112);
            mountryCurrencyEntityMauritania.setCountryName("Mauritania");
            mountryCurrencyEntityMauritania.setCurrencyName("MOR");
            mountryCurrencyEntityMauritania.setCurrencyCode("\u0478");
            alstCountryCurrencyList.add(mountryCurrencyEntityMauritania);

            CountryCurrencyEntity mountryCurrencyEntityMorocco = new CountryCurrencyEntity();
            mountryCurrencyEntityMorocco.setId(113);
            mountryCurrencyEntityMorocco.setCountryName("Morocco");
            mountryCurrencyEntityMorocco.setCurrencyName("MAD");
            mountryCurrencyEntityMorocco.setCurrencyCode("\u0504");
            alstCountryCurrencyList.add(mountryCurrencyEntityMorocco);

            // Sudan (id 114) and South Sudan (id 215) do not sort next to each other. "So" is
            // smaller than "Su", so South Sudan sits with the South names before Spain and Sri
            // Lanka, while Sudan follows Sri Lanka.
            CountryCurrencyEntity mountryCurrencyEntitySudan = new CountryCurrencyEntity();
            mountryCurrencyEntitySudan.setId(114);
            mountryCurrencyEntitySudan.setCountryName("Sudan");
            mountryCurrencyEntitySudan.setCurrencyName("SDG");
            mountryCurrencyEntitySudan.setCurrencyCode("\u0938");
            alstCountryCurrencyList.add(mountryCurrencyEntitySudan);

            CountryCurrencyEntity mountryCurrencyEntityTunisia = new CountryCurrencyEntity();
            mountryCurrencyEntityTunisia.setId(115);
            mountryCurrencyEntityTunisia.setCountryName("Tunisia");
            mountryCurrencyEntityTunisia.setCurrencyName("TND");
            mountryCurrencyEntityTunisia.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntityTunisia);

            CountryCurrencyEntity mountryCurrencyEntityunitedArabEmirates = new CountryCurrencyEntity();
            mountryCurrencyEntityunitedArabEmirates.setId(116);
            mountryCurrencyEntityunitedArabEmirates.setCountryName("United Arab Emirates");
            mountryCurrencyEntityunitedArabEmirates.setCurrencyName("AED");
            mountryCurrencyEntityunitedArabEmirates.setCurrencyCode("\u0625");
            alstCountryCurrencyList.add(mountryCurrencyEntityunitedArabEmirates);


            CountryCurrencyEntity mountryCurrencyEntityKenyans = new CountryCurrencyEntity();
            mountryCurrencyEntityKenyans.setId(117);
            mountryCurrencyEntityKenyans.setCountryName("Kenya");
            mountryCurrencyEntityKenyans.setCurrencyName("KES");
            mountryCurrencyEntityKenyans.setCurrencyCode("KSh");
            alstCountryCurrencyList.add(mountryCurrencyEntityKenyans);

            CountryCurrencyEntity mountryCurrencyEntityAngola = new CountryCurrencyEntity();
            mountryCurrencyEntityAngola.setId(118);
            mountryCurrencyEntityAngola.setCountryName("Angola");
            mountryCurrencyEntityAngola.setCurrencyName("AOA");
            mountryCurrencyEntityAngola.setCurrencyCode("kz");
            alstCountryCurrencyList.add(mountryCurrencyEntityAngola);

            CountryCurrencyEntity mountryCurrencyEntityAzerbaijan = new CountryCurrencyEntity();
            mountryCurrencyEntityAzerbaijan.setId(119);
            mountryCurrencyEntityAzerbaijan.setCountryName("Azerbaijan");
            mountryCurrencyEntityAzerbaijan.setCurrencyName("AZN");
            mountryCurrencyEntityAzerbaijan.setCurrencyCode("₼");
            alstCountryCurrencyList.add(mountryCurrencyEntityAzerbaijan);

            // Central Africa (id 120) sorts directly before Central African Republic (id 169)
            // because its name is a prefix of the other. Both come after Cayman (a before e) and
            // before Chad (e before h).
            CountryCurrencyEntity mountryCurrencyEntityCentralAfrican = new CountryCurrencyEntity();
            mountryCurrencyEntityCentralAfrican.setId(120);
            mountryCurrencyEntityCentralAfrican.setCountryName("Central Africa");
            mountryCurrencyEntityCentralAfrican.setCurrencyName("XAF");
            mountryCurrencyEntityCentralAfrican.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCentralAfrican);

            CountryCurrencyEntity mountryCurrencyEntityUganda = new CountryCurrencyEntity();
            mountryCurrencyEntityUganda.setId(121);
            mountryCurrencyEntityUganda.setCountryName("Uganda");
            mountryCurrencyEntityUganda.setCurrencyName("UGX");
            mountryCurrencyEntityUganda.setCurrencyCode("USh");
            alstCountryCurrencyList.add(mountryCurrencyEntityUganda);

            CountryCurrencyEntity mountryCurrencyEntityZambia = new CountryCurrencyEntity();
            mountryCurrencyEntityZambia.setId(122);
            mountryCurrencyEntityZambia.setCountryName("Zambia");
            mountryCurrencyEntityZambia.setCurrencyName("ZMK");
            mountryCurrencyEntityZambia.setCurrencyCode("Zk");
            alstCountryCurrencyList.add(mountryCurrencyEntityZambia);

            CountryCurrencyEntity mountryCurrencyEntityPortugal = new CountryCurrencyEntity();
            mountryCurrencyEntityPortugal.setId(123);
            mountryCurrencyEntityPortugal.setCountryName("Portugal");
            mountryCurrencyEntityPortugal.setCurrencyName("EUR");
            mountryCurrencyEntityPortugal.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityPortugal);

            // Georgia sorts before Germany (o before r at the third letter). Ghana and Gibraltar
            // follow them because h and i are larger than e at the second letter.
            CountryCurrencyEntity mountryCurrencyEntityGermany = new CountryCurrencyEntity();
            mountryCurrencyEntityGermany.setId(124);
            mountryCurrencyEntityGermany.setCountryName("Germany");
            mountryCurrencyEntityGermany.setCurrencyName("EUR");
            mountryCurrencyEntityGermany.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityGermany);

            CountryCurrencyEntity mountryCurrencyEntityFrance = new CountryCurrencyEntity();
            mountryCurrencyEntityFrance.setId(125);
            mountryCurrencyEntityFrance.setCountryName("France");
            mountryCurrencyEntityFrance.setCurrencyName("EUR");
            mountryCurrencyEntityFrance.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityFrance);

            CountryCurrencyEntity mountryCurrencyEntityItaly = new CountryCurrencyEntity();
            mountryCurrencyEntityItaly.setId(126);
            mountryCurrencyEntityItaly.setCountryName("Italy");
            mountryCurrencyEntityItaly.setCurrencyName("EUR");
            mountryCurrencyEntityItaly.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityItaly);

            CountryCurrencyEntity mountryCurrencyEntityLuxembourg = new CountryCurrencyEntity();
            mountryCurrencyEntityLuxembourg.setId(127);
            mountryCurrencyEntityLuxembourg.setCountryName("Luxembourg");
            mountryCurrencyEntityLuxembourg.setCurrencyName("EUR");
            mountryCurrencyEntityLuxembourg.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityLuxembourg);

            CountryCurrencyEntity mountryCurrencyEntityAustria = new CountryCurrencyEntity();
            mountryCurrencyEntityAustria.setId(128);
            mountryCurrencyEntityAustria.setCountryName("Austria");
            mountryCurrencyEntityAustria.setCurrencyName("EUR");
            mountryCurrencyEntityAustria.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAustria);

            CountryCurrencyEntity mountryCurrencyEntityBelgium = new CountryCurrencyEntity();
            mountryCurrencyEntityBelgium.setId(129);
            mountryCurrencyEntityBelgium.setCountryName("Belgium");
            mountryCurrencyEntityBelgium.setCurrencyName("EUR");
            mountryCurrencyEntityBelgium.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityBelgium);

            CountryCurrencyEntity mountryCurrencyEntityCyprus = new CountryCurrencyEntity();
            mountryCurrencyEntityCyprus.setId(130);
            mountryCurrencyEntityCyprus.setCountryName("Cyprus");
            mountryCurrencyEntityCyprus.setCurrencyName("EUR");
            mountryCurrencyEntityCyprus.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityCyprus);

            CountryCurrencyEntity mountryCurrencyEntitySpain = new CountryCurrencyEntity();
            mountryCurrencyEntitySpain.setId(131);
            mountryCurrencyEntitySpain.setCountryName("Spain");
            mountryCurrencyEntitySpain.setCurrencyName("EUR");
            mountryCurrencyEntitySpain.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySpain);

            CountryCurrencyEntity mountryCurrencyEntitySlovakia = new CountryCurrencyEntity();
            mountryCurrencyEntitySlovakia.setId(132);
            mountryCurrencyEntitySlovakia.setCountryName("Slovakia");
            mountryCurrencyEntitySlovakia.setCurrencyName("EUR");
            mountryCurrencyEntitySlovakia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySlovakia);

            CountryCurrencyEntity mountryCurrencyEntitySlovenia = new CountryCurrencyEntity();
            mountryCurrencyEntitySlovenia.setId(133);
            mountryCurrencyEntitySlovenia.setCountryName("Slovenia");
            mountryCurrencyEntitySlovenia.setCurrencyName("EUR");
            mountryCurrencyEntitySlovenia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySlovenia);

            CountryCurrencyEntity mountryCurrencyEntityAnguilla = new CountryCurrencyEntity();
            mountryCurrencyEntityAnguilla.setId(134);
            mountryCurrencyEntityAnguilla.setCountryName("Anguilla");
            mountryCurrencyEntityAnguilla.setCurrencyName("XCD");
            mountryCurrencyEntityAnguilla.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityAnguilla);

            CountryCurrencyEntity mountryCurrencyEntityBonaire = new CountryCurrencyEntity();
            mountryCurrencyEntityBonaire.setId(135);
            mountryCurrencyEntityBonaire.setCountryName("Bonaire");
            mountryCurrencyEntityBonaire.setCurrencyName("USD");
            mountryCurrencyEntityBonaire.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityBonaire);

            CountryCurrencyEntity mountryCurrencyEntityCocosIslands = new CountryCurrencyEntity();
            mountryCurrencyEntityCocosIslands.setId(136);
            mountryCurrencyEntityCocosIslands.setCountryName("Cocos (Keeling) Islands");
            mountryCurrencyEntityCocosIslands.setCurrencyName("AUD");
            mountryCurrencyEntityCocosIslands.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityCocosIslands);

            CountryCurrencyEntity mountryCurrencyEntityDominica = new CountryCurrencyEntity();
            mountryCurrencyEntityDominica.setId(137);
            mountryCurrencyEntityDominica.setCountryName("Dominica");
            mountryCurrencyEntityDominica.setCurrencyName("XCD");
            mountryCurrencyEntityDominica.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityDominica);

            // The name is stored as "East Timor", so this row sorts among the E names, not the T
            // names. It is their first, since "Ea" is smaller than "Ec" (Ecuador), and it directly
            // follows the Dominican Republic.
            CountryCurrencyEntity mountryCurrencyEntityTimor = new CountryCurrencyEntity();
            mountryCurrencyEntityTimor.setId(138);
            mountryCurrencyEntityTimor.setCountryName("East Timor");
            mountryCurrencyEntityTimor.setCurrencyName("USD");
            mountryCurrencyEntityTimor.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTimor);

            CountryCurrencyEntity mountryCurrencyEntityGrenada = new CountryCurrencyEntity();
            mountryCurrencyEntityGrenada.setId(139);
            mountryCurrencyEntityGrenada.setCountryName("Grenada");
            mountryCurrencyEntityGrenada.setCurrencyName("XCD");
            mountryCurrencyEntityGrenada.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityGrenada);

            CountryCurrencyEntity mountryCurrencyEntityKiribati = new CountryCurrencyEntity();
            mountryCurrencyEntityKiribati.setId(140);
            mountryCurrencyEntityKiribati.setCountryName("Kiribati");
            mountryCurrencyEntityKiribati.setCurrencyName("AUD");
            mountryCurrencyEntityKiribati.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityKiribati);

            CountryCurrencyEntity mountryCurrencyEntityMarshall = new CountryCurrencyEntity();
            mountryCurrencyEntityMarshall.setId(141);
            mountryCurrencyEntityMarshall.setCountryName("Marshall Islands");
            mountryCurrencyEntityMarshall.setCurrencyName("USD");
            mountryCurrencyEntityMarshall.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMarshall);

            CountryCurrencyEntity mountryCurrencyEntityMicronesia = new CountryCurrencyEntity();
            mountryCurrencyEntityMicronesia.setId(142);
            mountryCurrencyEntityMicronesia.setCountryName("Micronesia");
            mountryCurrencyEntityMicronesia.setCurrencyName("USD");
            mountryCurrencyEntityMicronesia.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMicronesia);

            CountryCurrencyEntity mountryCurrencyEntityMontserrat = new CountryCurrencyEntity();
            mountryCurrencyEntityMontserrat.setId(143);
            mountryCurrencyEntityMontserrat.setCountryName("Montserrat");
            mountryCurrencyEntityMontserrat.setCurrencyName("XCD");
            mountryCurrencyEntityMontserrat.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityMontserrat);

            // Saba comes before the four Saint rows because b is smaller than i. All the Saint
            // rows come before Samoa and San Marino, since i is smaller than m and n.
            CountryCurrencyEntity mountryCurrencyEntitySaba = new CountryCurrencyEntity();
            mountryCurrencyEntitySaba.setId(144);
            mountryCurrencyEntitySaba.setCountryName("Saba");
            mountryCurrencyEntitySaba.setCurrencyName("USD");
            mountryCurrencyEntitySaba.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaba);

            CountryCurrencyEntity mountryCurrencyEntitySaintKitts = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintKitts.setId(145);
            mountryCurrencyEntitySaintKitts.setCountryName("Saint Kitts and Nevis");
            mountryCurrencyEntitySaintKitts.setCurrencyName("XCD");
            mountryCurrencyEntitySaintKitts.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintKitts);

            CountryCurrencyEntity mountryCurrencyEntitySaintLucia = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintLucia.setId(146);
            mountryCurrencyEntitySaintLucia.setCountryName("Saint Lucia");
            mountryCurrencyEntitySaintLucia.setCurrencyName("XCD");
            mountryCurrencyEntitySaintLucia.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintLucia);

            CountryCurrencyEntity mountryCurrencyEntitySaintVincent = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintVincent.setId(148);
            mountryCurrencyEntitySaintVincent.setCountryName("Saint Vincent and the Grenadines");
            mountryCurrencyEntitySaintVincent.setCurrencyName("XCD");
            mountryCurrencyEntitySaintVincent.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintVincent);

            CountryCurrencyEntity mountryCurrencyEntitySintEustatius = new CountryCurrencyEntity();
            mountryCurrencyEntitySintEustatius.setId(149);
            mountryCurrencyEntitySintEustatius.setCountryName("Sint Eustatius");
            mountryCurrencyEntitySintEustatius.setCurrencyName("USD");
            mountryCurrencyEntitySintEustatius.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntitySintEustatius);

            CountryCurrencyEntity mountryCurrencyEntityTurksIslands = new CountryCurrencyEntity();
            mountryCurrencyEntityTurksIslands.setId(150);
            mountryCurrencyEntityTurksIslands.setCountryName("Turks and Caicos Islands");
            mountryCurrencyEntityTurksIslands.setCurrencyName("USD");
            mountryCurrencyEntityTurksIslands.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityTurksIslands);

            CountryCurrencyEntity mountryCurrencyEntitySaintHelana = new CountryCurrencyEntity();
            mountryCurrencyEntitySaintHelana.setId(151);
            mountryCurrencyEntitySaintHelana.setCountryName("Saint Helena");
            mountryCurrencyEntitySaintHelana.setCurrencyName("SHP");
            mountryCurrencyEntitySaintHelana.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaintHelana);

            CountryCurrencyEntity mountryCurrencyEntitySouthGeorgiaIslands = new CountryCurrencyEntity();
            mountryCurrencyEntitySouthGeorgiaIslands.setId(152);
            mountryCurrencyEntitySouthGeorgiaIslands.setCountryName("South Georgia and the South Sandwich Islands");
            mountryCurrencyEntitySouthGeorgiaIslands.setCurrencyName("GBP");
            mountryCurrencyEntitySouthGeorgiaIslands.setCurrencyCode("£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySouthGeorgiaIslands);

            CountryCurrencyEntity mountryCurrencyEntityVaticanCity = new CountryCurrencyEntity();
            mountryCurrencyEntityVaticanCity.setId(153);
            mountryCurrencyEntityVaticanCity.setCountryName("Vatican City");
            mountryCurrencyEntityVaticanCity.setCurrencyName("EUR");
            mountryCurrencyEntityVaticanCity.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityVaticanCity);

            CountryCurrencyEntity mountryCurrencyEntityAkrotiri = new CountryCurrencyEntity();
            mountryCurrencyEntityAkrotiri.setId(154);
            mountryCurrencyEntityAkrotiri.setCountryName("Akrotiri and Dhekelia");
            mountryCurrencyEntityAkrotiri.setCurrencyName("EUR");
            mountryCurrencyEntityAkrotiri.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAkrotiri);

            CountryCurrencyEntity mountryCurrencyEntityAndorra = new CountryCurrencyEntity();
            mountryCurrencyEntityAndorra.setId(155);
            mountryCurrencyEntityAndorra.setCountryName("Andorra");
            mountryCurrencyEntityAndorra.setCurrencyName("EUR");
            mountryCurrencyEntityAndorra.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityAndorra);

            // Estonia precedes Eswatini (t before w after "Es"), and Eswatini precedes Ethiopia (s
            // before t at the second letter).
            CountryCurrencyEntity mountryCurrencyEntityEstonia = new CountryCurrencyEntity();
            mountryCurrencyEntityEstonia.setId(156);
            mountryCurrencyEntityEstonia.setCountryName("Estonia");
            mountryCurrencyEntityEstonia.setCurrencyName("EUR");
            mountryCurrencyEntityEstonia.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityEstonia);

            CountryCurrencyEntity mountryCurrencyEntityFinland = new CountryCurrencyEntity();
            mountryCurrencyEntityFinland.setId(157);
            mountryCurrencyEntityFinland.setCountryName("Finland");
            mountryCurrencyEntityFinland.setCurrencyName("EUR");
            mountryCurrencyEntityFinland.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityFinland);

            CountryCurrencyEntity mountryCurrencyEntityGreece = new CountryCurrencyEntity();
            mountryCurrencyEntityGreece.setId(158);
            mountryCurrencyEntityGreece.setCountryName("Greece");
            mountryCurrencyEntityGreece.setCurrencyName("EUR");
            mountryCurrencyEntityGreece.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityGreece);

            CountryCurrencyEntity mountryCurrencyEntityIreland = new CountryCurrencyEntity();
            mountryCurrencyEntityIreland.setId(159);
            mountryCurrencyEntityIreland.setCountryName("Ireland");
            mountryCurrencyEntityIreland.setCurrencyName("EUR");
            mountryCurrencyEntityIreland.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityIreland);

            // Kosovo sorts right after Korea: both start "Ko", and then r is smaller than s.
            CountryCurrencyEntity mountryCurrencyEntityKosovo = new CountryCurrencyEntity();
            mountryCurrencyEntityKosovo.setId(160);
            mountryCurrencyEntityKosovo.setCountryName("Kosovo");
            mountryCurrencyEntityKosovo.setCurrencyName("EUR");
            mountryCurrencyEntityKosovo.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityKosovo);

            CountryCurrencyEntity mountryCurrencyEntityMalta = new CountryCurrencyEntity();
            mountryCurrencyEntityMalta.setId(161);
            mountryCurrencyEntityMalta.setCountryName("Malta");
            mountryCurrencyEntityMalta.setCurrencyName("EUR");
            mountryCurrencyEntityMalta.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMalta);

            CountryCurrencyEntity mountryCurrencyEntityMonaco = new CountryCurrencyEntity();
            mountryCurrencyEntityMonaco.setId(162);
            mountryCurrencyEntityMonaco.setCountryName("Monaco");
            mountryCurrencyEntityMonaco.setCurrencyName("EUR");
            mountryCurrencyEntityMonaco.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMonaco);

            CountryCurrencyEntity mountryCurrencyEntityMontenegro = new CountryCurrencyEntity();
            mountryCurrencyEntityMontenegro.setId(163);
            mountryCurrencyEntityMontenegro.setCountryName("Montenegro");
            mountryCurrencyEntityMontenegro.setCurrencyName("EUR");
            mountryCurrencyEntityMontenegro.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntityMontenegro);

            CountryCurrencyEntity mountryCurrencyEntitySanMarino = new CountryCurrencyEntity();
            mountryCurrencyEntitySanMarino.setId(164);
            mountryCurrencyEntitySanMarino.setCountryName("San Marino");
            mountryCurrencyEntitySanMarino.setCurrencyName("EUR");
            mountryCurrencyEntitySanMarino.setCurrencyCode("€");
            alstCountryCurrencyList.add(mountryCurrencyEntitySanMarino);

            // Benin sorts between Belize and Bermuda: after "Be" its n falls between the l of
            // Belize and the r of Bermuda.
            CountryCurrencyEntity mountryCurrencyEntityBenin = new CountryCurrencyEntity();
            mountryCurrencyEntityBenin.setId(165);
            mountryCurrencyEntityBenin.setCountryName("Benin");
            mountryCurrencyEntityBenin.setCurrencyName("XOF");
            mountryCurrencyEntityBenin.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBenin);

            CountryCurrencyEntity mountryCurrencyEntityBurkinaFaso = new CountryCurrencyEntity();
            mountryCurrencyEntityBurkinaFaso.setId(166);
            mountryCurrencyEntityBurkinaFaso.setCountryName("Burkina Faso");
            mountryCurrencyEntityBurkinaFaso.setCurrencyName("XOF");
            mountryCurrencyEntityBurkinaFaso.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBurkinaFaso);

            CountryCurrencyEntity mountryCurrencyEntityBurundi = new CountryCurrencyEntity();
            mountryCurrencyEntityBurundi.setId(167);
            mountryCurrencyEntityBurundi.setCountryName("Burundi");
            mountryCurrencyEntityBurundi.setCurrencyName("BIF");
            mountryCurrencyEntityBurundi.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityBurundi);

            CountryCurrencyEntity mountryCurrencyEntityCameroon = new CountryCurrencyEntity();
            mountryCurrencyEntityCameroon.setId(168);
            mountryCurrencyEntityCameroon.setCountryName("Cameroon");
            mountryCurrencyEntityCameroon.setCurrencyName("XAF");
            mountryCurrencyEntityCameroon.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCameroon);

            CountryCurrencyEntity mountryCurrencyEntityCentralAfricanRepublic = new CountryCurrencyEntity();
            mountryCurrencyEntityCentralAfricanRepublic.setId(169);
            mountryCurrencyEntityCentralAfricanRepublic.setCountryName("Central African Republic");
            mountryCurrencyEntityCentralAfricanRepublic.setCurrencyName("XAF");
            mountryCurrencyEntityCentralAfricanRepublic.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCentralAfricanRepublic);

            CountryCurrencyEntity mountryCurrencyEntityChad = new CountryCurrencyEntity();
            mountryCurrencyEntityChad.setId(171);
            mountryCurrencyEntityChad.setCountryName("Chad");
            mountryCurrencyEntityChad.setCurrencyName("XAF");
            mountryCurrencyEntityChad.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityChad);

            CountryCurrencyEntity mountryCurrencyEntityComoros = new CountryCurrencyEntity();
            mountryCurrencyEntityComoros.setId(172);
            mountryCurrencyEntityComoros.setCountryName("Comoros");
            mountryCurrencyEntityComoros.setCurrencyName("KMF");
            mountryCurrencyEntityComoros.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityComoros);

            CountryCurrencyEntity mountryCurrencyEntityCosta = new CountryCurrencyEntity();
            mountryCurrencyEntityCosta.setId(173);
            mountryCurrencyEntityCosta.setCountryName("Côte d'Ivoire");
            mountryCurrencyEntityCosta.setCurrencyName("XOF");
            mountryCurrencyEntityCosta.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityCosta);

            CountryCurrencyEntity mountryCurrencyEntityDjibouti = new CountryCurrencyEntity();
            mountryCurrencyEntityDjibouti.setId(174);
            mountryCurrencyEntityDjibouti.setCountryName("Djibouti");
            mountryCurrencyEntityDjibouti.setCurrencyName("DJF");
            mountryCurrencyEntityDjibouti.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityDjibouti);

            CountryCurrencyEntity mountryCurrencyEntityEquatorial = new CountryCurrencyEntity();
            mountryCurrencyEntityEquatorial.setId(175);
            mountryCurrencyEntityEquatorial.setCountryName("Equatorial Guinea");
            mountryCurrencyEntityEquatorial.setCurrencyName("XAF");
            mountryCurrencyEntityEquatorial.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityEquatorial);

            CountryCurrencyEntity mountryCurrencyEntityFrenchPolynesia = new CountryCurrencyEntity();
            mountryCurrencyEntityFrenchPolynesia.setId(176);
            mountryCurrencyEntityFrenchPolynesia.setCountryName("French Polynesia");
            mountryCurrencyEntityFrenchPolynesia.setCurrencyName("XPF");
            mountryCurrencyEntityFrenchPolynesia.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityFrenchPolynesia);

            CountryCurrencyEntity mountryCurrencyEntityGabon = new CountryCurrencyEntity();
            mountryCurrencyEntityGabon.setId(177);
            mountryCurrencyEntityGabon.setCountryName("Gabon");
            mountryCurrencyEntityGabon.setCurrencyName("XAF");
            mountryCurrencyEntityGabon.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGabon);

            // Guinea sorts directly before Guinea-Bissau, the shorter prefix first. Guyana follows
            // both because y is larger than i at the third letter.
            CountryCurrencyEntity mountryCurrencyEntityGuinea = new CountryCurrencyEntity();
            mountryCurrencyEntityGuinea.setId(178);
            mountryCurrencyEntityGuinea.setCountryName("Guinea");
            mountryCurrencyEntityGuinea.setCurrencyName("GNF");
            mountryCurrencyEntityGuinea.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGuinea);

            CountryCurrencyEntity mountryCurrencyEntityGuineaBissau = new CountryCurrencyEntity();
            mountryCurrencyEntityGuineaBissau.setId(179);
            mountryCurrencyEntityGuineaBissau.setCountryName("Guinea-Bissau");
            mountryCurrencyEntityGuineaBissau.setCurrencyName("XOF");
            mountryCurrencyEntityGuineaBissau.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityGuineaBissau);

            CountryCurrencyEntity mountryCurrencyEntityLiechtenstein = new CountryCurrencyEntity();
            mountryCurrencyEntityLiechtenstein.setId(180);
            mountryCurrencyEntityLiechtenstein.setCountryName("Liechtenstein");
            mountryCurrencyEntityLiechtenstein.setCurrencyName("CHF");
            mountryCurrencyEntityLiechtenstein.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityLiechtenstein);

            CountryCurrencyEntity mountryCurrencyEntityMali = new CountryCurrencyEntity();
            mountryCurrencyEntityMali.setId(181);
            mountryCurrencyEntityMali.setCountryName("Mali");
            mountryCurrencyEntityMali.setCurrencyName("XOF");
            mountryCurrencyEntityMali.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityMali);

            CountryCurrencyEntity mountryCurrencyEntityNewCaledonia = new CountryCurrencyEntity();
            mountryCurrencyEntityNewCaledonia.setId(182);
            mountryCurrencyEntityNewCaledonia.setCountryName("New Caledonia");
            mountryCurrencyEntityNewCaledonia.setCurrencyName("XPF");
            mountryCurrencyEntityNewCaledonia.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityNewCaledonia);

            CountryCurrencyEntity mountryCurrencyEntityNiger = new CountryCurrencyEntity();
            mountryCurrencyEntityNiger.setId(183);
            mountryCurrencyEntityNiger.setCountryName("Niger");
            mountryCurrencyEntityNiger.setCurrencyName("XOF");
            mountryCurrencyEntityNiger.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityNiger);

            CountryCurrencyEntity mountryCurrencyEntityRwanda = new CountryCurrencyEntity();
            mountryCurrencyEntityRwanda.setId(184);
            mountryCurrencyEntityRwanda.setCountryName("Rwanda");
            mountryCurrencyEntityRwanda.setCurrencyName("RWF");
            mountryCurrencyEntityRwanda.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityRwanda);

            CountryCurrencyEntity mountryCurrencyEntitySenegal = new CountryCurrencyEntity();
            mountryCurrencyEntitySenegal.setId(185);
            mountryCurrencyEntitySenegal.setCountryName("Senegal");
            mountryCurrencyEntitySenegal.setCurrencyName("XOF");
            mountryCurrencyEntitySenegal.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntitySenegal);

            CountryCurrencyEntity mountryCurrencyEntityTogo = new CountryCurrencyEntity();
            mountryCurrencyEntityTogo.setId(186);
            mountryCurrencyEntityTogo.setCountryName("Togo");
            mountryCurrencyEntityTogo.setCurrencyName("XOF");
            mountryCurrencyEntityTogo.setCurrencyCode("CFA");
            alstCountryCurrencyList.add(mountryCurrencyEntityTogo);

            CountryCurrencyEntity mountryCurrencyEntityWallis = new CountryCurrencyEntity();
            mountryCurrencyEntityWallis.setId(187);
            mountryCurrencyEntityWallis.setCountryName("Wallis and Futuna");
            mountryCurrencyEntityWallis.setCurrencyName("XPF");
            mountryCurrencyEntityWallis.setCurrencyCode("Fr");
            alstCountryCurrencyList.add(mountryCurrencyEntityWallis);

            CountryCurrencyEntity mountryCurrencyEntityCroatia = new CountryCurrencyEntity();
            mountryCurrencyEntityCroatia.setId(188);
            mountryCurrencyEntityCroatia.setCountryName("Croatia");
            mountryCurrencyEntityCroatia.setCurrencyName("HRK");
            mountryCurrencyEntityCroatia.setCurrencyCode("kn");
            alstCountryCurrencyList.add(mountryCurrencyEntityCroatia);

            CountryCurrencyEntity mountryCurrencyEntityEritrea = new CountryCurrencyEntity();
            mountryCurrencyEntityEritrea.setId(189);
            mountryCurrencyEntityEritrea.setCountryName("Eritrea");
            mountryCurrencyEntityEritrea.setCurrencyName("ERN");
            mountryCurrencyEntityEritrea.setCurrencyCode("Nfk");
            alstCountryCurrencyList.add(mountryCurrencyEntityEritrea);

            CountryCurrencyEntity mountryCurrencyEntityEthiopia = new CountryCurrencyEntity();
            mountryCurrencyEntityEthiopia.setId(190);
            mountryCurrencyEntityEthiopia.setCountryName("Ethiopia");
            mountryCurrencyEntityEthiopia.setCurrencyName("ETB");
            mountryCurrencyEntityEthiopia.setCurrencyCode("Br");
            alstCountryCurrencyList.add(mountryCurrencyEntityEthiopia);

            CountryCurrencyEntity mountryCurrencyEntityHaiti = new CountryCurrencyEntity();
            mountryCurrencyEntityHaiti.setId(191);
            mountryCurrencyEntityHaiti.setCountryName("Haiti");
            mountryCurrencyEntityHaiti.setCurrencyName("HTG");
            mountryCurrencyEntityHaiti.setCurrencyCode("G");
            alstCountryCurrencyList.add(mountryCurrencyEntityHaiti);

            CountryCurrencyEntity mountryCurrencyEntityLesotho = new CountryCurrencyEntity();
            mountryCurrencyEntityLesotho.setId(192);
            mountryCurrencyEntityLesotho.setCountryName("Lesotho");
            mountryCurrencyEntityLesotho.setCurrencyName("LSL");
            mountryCurrencyEntityLesotho.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityLesotho);

            CountryCurrencyEntity mountryCurrencyEntityMacau = new CountryCurrencyEntity();
            mountryCurrencyEntityMacau.setId(193);
            mountryCurrencyEntityMacau.setCountryName("Macau");
            mountryCurrencyEntityMacau.setCurrencyName("MOP");
            mountryCurrencyEntityMacau.setCurrencyCode("P");
            alstCountryCurrencyList.add(mountryCurrencyEntityMacau);

            // The names beginning "Ma" start with Macau, Macedonia and Madagascar: "Maca" is
            // smaller than "Mace", and "Mac" is smaller than "Mad".
            CountryCurrencyEntity mountryCurrencyEntityMadagascar = new CountryCurrencyEntity();
            mountryCurrencyEntityMadagascar.setId(194);
            mountryCurrencyEntityMadagascar.setCountryName("Madagascar");
            mountryCurrencyEntityMadagascar.setCurrencyName("MGA");
            mountryCurrencyEntityMadagascar.setCurrencyCode("Ar");
            alstCountryCurrencyList.add(mountryCurrencyEntityMadagascar);

            CountryCurrencyEntity mountryCurrencyEntityMalawi = new CountryCurrencyEntity();
            mountryCurrencyEntityMalawi.setId(195);
            mountryCurrencyEntityMalawi.setCountryName("Malawi");
            mountryCurrencyEntityMalawi.setCurrencyName("MWK");
            mountryCurrencyEntityMalawi.setCurrencyCode("MK");
            alstCountryCurrencyList.add(mountryCurrencyEntityMalawi);

            CountryCurrencyEntity mountryCurrencyEntityMoldova = new CountryCurrencyEntity();
            mountryCurrencyEntityMoldova.setId(196);
            mountryCurrencyEntityMoldova.setCountryName("Moldova");
            mountryCurrencyEntityMoldova.setCurrencyName("MDL");
            mountryCurrencyEntityMoldova.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntityMoldova);

            CountryCurrencyEntity mountryCurrencyEntityMyanmar = new CountryCurrencyEntity();
            mountryCurrencyEntityMyanmar.setId(197);
            mountryCurrencyEntityMyanmar.setCountryName("Myanmar");
            mountryCurrencyEntityMyanmar.setCurrencyName("MMK");
            mountryCurrencyEntityMyanmar.setCurrencyCode("Ks");
            alstCountryCurrencyList.add(mountryCurrencyEntityMyanmar);

            CountryCurrencyEntity mountryCurrencyEntityPapua = new CountryCurrencyEntity();
            mountryCurrencyEntityPapua.setId(198);
            mountryCurrencyEntityPapua.setCountryName("Papua New Guinea");
            mountryCurrencyEntityPapua.setCurrencyName("PGK");
            mountryCurrencyEntityPapua.setCurrencyCode("K");
            alstCountryCurrencyList.add(mountryCurrencyEntityPapua);

            CountryCurrencyEntity mountryCurrencyEntitySamoa = new CountryCurrencyEntity();
            mountryCurrencyEntitySamoa.setId(199);
            mountryCurrencyEntitySamoa.setCountryName("Samoa");
            mountryCurrencyEntitySamoa.setCurrencyName("WST");
            mountryCurrencyEntitySamoa.setCurrencyCode("T");
            alstCountryCurrencyList.add(mountryCurrencyEntitySamoa);

            CountryCurrencyEntity mountryCurrencyEntitySaoTome = new CountryCurrencyEntity();
            mountryCurrencyEntitySaoTome.setId(200);
            mountryCurrencyEntitySaoTome.setCountryName("São Tomé and Príncipe");
            mountryCurrencyEntitySaoTome.setCurrencyName("STD");
            mountryCurrencyEntitySaoTome.setCurrencyCode("Db");
            alstCountryCurrencyList.add(mountryCurrencyEntitySaoTome);

            CountryCurrencyEntity mountryCurrencyEntitySierraLeone = new CountryCurrencyEntity();
            mountryCurrencyEntitySierraLeone.setId(201);
            mountryCurrencyEntitySierraLeone.setCountryName("Sierra Leone");
            mountryCurrencyEntitySierraLeone.setCurrencyName("SLL");
            mountryCurrencyEntitySierraLeone.setCurrencyCode("Le");
            alstCountryCurrencyList.add(mountryCurrencyEntitySierraLeone);

            CountryCurrencyEntity mountryCurrencyEntitySomaliland = new CountryCurrencyEntity();
            mountryCurrencyEntitySomaliland.setId(202);
            mountryCurrencyEntitySomaliland.setCountryName("Somaliland");
            mountryCurrencyEntitySomaliland.setCurrencyName("SLS");
            mountryCurrencyEntitySomaliland.setCurrencyCode("SI");
            alstCountryCurrencyList.add(mountryCurrencyEntitySomaliland);

            CountryCurrencyEntity mountryCurrencyEntitySwaziland = new CountryCurrencyEntity();
            mountryCurrencyEntitySwaziland.setId(203);
            mountryCurrencyEntitySwaziland.setCountryName("Eswatini");
            mountryCurrencyEntitySwaziland.setCurrencyName("SZL");
            mountryCurrencyEntitySwaziland.setCurrencyCode("L");
            alstCountryCurrencyList.add(mountryCurrencyEntitySwaziland);

            CountryCurrencyEntity mountryCurrencyEntityTajikistan = new CountryCurrencyEntity();
            mountryCurrencyEntityTajikistan.setId(204);
            mountryCurrencyEntityTajikistan.setCountryName("Tajikistan");
            mountryCurrencyEntityTajikistan.setCurrencyName("TJS");
            mountryCurrencyEntityTajikistan.setCurrencyCode("\u0405\u041c");
            alstCountryCurrencyList.add(mountryCurrencyEntityTajikistan);

            CountryCurrencyEntity mountryCurrencyEntityTanzania = new CountryCurrencyEntity();
            mountryCurrencyEntityTanzania.setId(205);
            mountryCurrencyEntityTanzania.setCountryName("Tanzania");
            mountryCurrencyEntityTanzania.setCurrencyName("TZS");
            mountryCurrencyEntityTanzania.setCurrencyCode("Sh");
            alstCountryCurrencyList.add(mountryCurrencyEntityTanzania);

            CountryCurrencyEntity mountryCurrencyEntityTurkmenistan = new CountryCurrencyEntity();
            mountryCurrencyEntityTurkmenistan.setId(206);
            mountryCurrencyEntityTurkmenistan.setCountryName("Turkmenistan");
            mountryCurrencyEntityTurkmenistan.setCurrencyName("TMT");
            mountryCurrencyEntityTurkmenistan.setCurrencyCode("m");
            alstCountryCurrencyList.add(mountryCurrencyEntityTurkmenistan);

            CountryCurrencyEntity mountryCurrencyEntityVanuatu = new CountryCurrencyEntity();
            mountryCurrencyEntityVanuatu.setId(207);
            mountryCurrencyEntityVanuatu.setCountryName("Vanuatu");
            mountryCurrencyEntityVanuatu.setCurrencyName("VUV");
            mountryCurrencyEntityVanuatu.setCurrencyCode("Vt");
            alstCountryCurrencyList.add(mountryCurrencyEntityVanuatu);

            CountryCurrencyEntity mountryCurrencyEntityBotswana = new CountryCurrencyEntity();
            mountryCurrencyEntityBotswana.setId(208);
            mountryCurrencyEntityBotswana.setCountryName("Botswana");
            mountryCurrencyEntityBotswana.setCurrencyName("BWP");
            mountryCurrencyEntityBotswana.setCurrencyCode("P");
            alstCountryCurrencyList.add(mountryCurrencyEntityBotswana);

            CountryCurrencyEntity mountryCurrencyEntityBangladesh = new CountryCurrencyEntity();
            mountryCurrencyEntityBangladesh.setId(209);
            mountryCurrencyEntityBangladesh.setCountryName("Bangladesh");
            mountryCurrencyEntityBangladesh.setCurrencyName("BDT");
            mountryCurrencyEntityBangladesh.setCurrencyCode("৳");
            alstCountryCurrencyList.add(mountryCurrencyEntityBangladesh);

            CountryCurrencyEntity mountryCurrencyEntityEcuador = new CountryCurrencyEntity();
            mountryCurrencyEntityEcuador.setId(210);
            mountryCurrencyEntityEcuador.setCountryName("Ecuador");
            mountryCurrencyEntityEcuador.setCurrencyName("USD");
            mountryCurrencyEntityEcuador.setCurrencyCode("$");
            alstCountryCurrencyList.add(mountryCurrencyEntityEcuador);

            CountryCurrencyEntity mountryCurrencyEntityArmenia = new CountryCurrencyEntity();
            mountryCurrencyEntityArmenia.setId(211);
            mountryCurrencyEntityArmenia.setCountryName("Armenia");
            mountryCurrencyEntityArmenia.setCurrencyName("AMD");
            mountryCurrencyEntityArmenia.setCurrencyCode("֏");
            alstCountryCurrencyList.add(mountryCurrencyEntityArmenia);

            // Bhutan sorts after Bermuda (e before h) and before Bolivia. compareTo ranks all
            // ASCII capitals below all lowercase letters, so a name typed with a lowercase first
            // letter would sort after every capitalised name.
            CountryCurrencyEntity mountryCurrencyEntityBhutan = new CountryCurrencyEntity();
            mountryCurrencyEntityBhutan.setId(212);
            mountryCurrencyEntityBhutan.setCountryName("Bhutan");
            mountryCurrencyEntityBhutan.setCurrencyName("BTN");
            mountryCurrencyEntityBhutan.setCurrencyCode("Nu");
            alstCountryCurrencyList.add(mountryCurrencyEntityBhutan);

            // The Democratic Republic of the Congo sorts before Denmark (m before n), which makes
            // it the first D name. Denmark, Djibouti, Dominica and the Dominican Republic follow.
            CountryCurrencyEntity mountryCurrencyEntityDRCongo= new CountryCurrencyEntity();
            mountryCurrencyEntityDRCongo.setId(213);
            mountryCurrencyEntityDRCongo.setCountryName("Democratic Republic of the Congo");
            mountryCurrencyEntityDRCongo.setCurrencyName("CDF");
            mountryCurrencyEntityDRCongo.setCurrencyCode("FC");
            alstCountryCurrencyList.add(mountryCurrencyEntityDRCongo);

            // Malawi, Malaysia, Maldives, Mali and Malta sort in that order. After "Mala", w comes
            // before y; after "Mal", a comes before d, d before i, and i before t.
            CountryCurrencyEntity mountryCurrencyEntityMaldives= new CountryCurrencyEntity();
            mountryCurrencyEntityMaldives.setId(214);
            mountryCurrencyEntityMaldives.setCountryName("Maldives");
            mountryCurrencyEntityMaldives.setCurrencyName("MVR");
            mountryCurrencyEntityMaldives.setCurrencyCode("MRF");
            alstCountryCurrencyList.add(mountryCurrencyEntityMaldives);

            // South Sudan is the last row added before the sort, but it lands among the South
            // names. They are ordered by the letter after the space: South Africa, then South
            // Georgia and the South Sandwich Islands, then South Sudan.
            CountryCurrencyEntity mountryCurrencyEntitySouthSudan= new CountryCurrencyEntity();
            mountryCurrencyEntitySouthSudan.setId(215);
            mountryCurrencyEntitySouthSudan.setCountryName("South Sudan");
            mountryCurrencyEntitySouthSudan.setCurrencyName("SSP");
            mountryCurrencyEntitySouthSudan.setCurrencyCode("SS£");
            alstCountryCurrencyList.add(mountryCurrencyEntitySouthSudan);


            // Sorts the 213 built rows in place by country name before any fixed row is added, so
            // the sort never moves the inserted rows. Custom in particular would otherwise be
            // sorted in among the C names.
            Collections.sort(alstCountryCurrencyList, new Comparator<CountryCurrencyEntity>() {
                // The anonymous Comparator names its first argument countryCurrencyEntity and its
                // second t1. A negative result puts the first one earlier. Both country names have
                // to be non-null, because compareTo on or with a null name throws
                // NullPointerException, which the catch below would print.
                public int compare(CountryCurrencyEntity countryCurrencyEntity, CountryCurrencyEntity t1) {
                    // String.compareTo compares UTF-16 code units one by one with no locale rules:
                    // capitals sort before lowercase letters, and accented letters sort after all
                    // ASCII letters. The result is never 0 for two different names, so only
                    // identical names, such as the two Lebanon rows, rely on the stable sort.
                    return countryCurrencyEntity.getCountryName().compareTo(t1.getCountryName());
                }
            });

            // Inserted at index 0 after sorting, which pushes every sorted row one place to the
            // right. Custom appears only here in this list, so its id 0 occurs once.
            alstCountryCurrencyList.add(0,getCountryCurrencyEntityCustome());
            // The indexes 0 to 4 produce the order Custom, United States, United Kingdom, Euro
            // Member, India only because these inserts run in ascending order on a list that
            // already holds the shifted rows. If the index-1 insert ran before the index-0 one,
            // United States would end up at index 2.
            alstCountryCurrencyList.add(1,getCountryCurrencyEntityUS());
            // United Kingdom goes to index 2. Its second copy stays in the sorted part, between
            // United Arab Emirates and United States.
            alstCountryCurrencyList.add(2,getCountryCurrencyEntityUK());
            // Euro Member goes to index 3 although its id is 4, so front positions follow the
            // order of these calls, not the ids. Every index of 218 stays valid for add because
            // the list already holds more rows than the index.
            alstCountryCurrencyList.add(3,getCountryCurrencyEntityEM());
            // India goes to index 4 as the last fixed row. Afghanistan, the first sorted row, is
            // pushed to index 5 by these five inserts.
            alstCountryCurrencyList.add(4,getCountryCurrencyEntityINDIA());

        } catch (Exception e) {
            // Handles failure the same way as getAlstCurrencyList: the trace goes to System.err,
            // the message to System.out, and nothing is rethrown. The printed text also names
            // getAlstCurrencyList, so a log line with that text can come from either method and
            // only the stack trace shows which one.
            e.printStackTrace();
            System.out.println("Error In getAlstCurrencyList()--" + e.getMessage());
        }


        // Returns 218 rows after success. After a failure the list may be shorter, unsorted and
        // without the front rows, depending on where building stopped.
        return alstCountryCurrencyList;
    }

    /**
     * Builds a new Custom row on each call, with the same values as the first row of
     * getAlstCurrencyList, and is used only for index 0 of the sorted list. Because it is a new
     * object each time, lists from two calls never share this row.
     */
    private static CountryCurrencyEntity getCountryCurrencyEntityCustome() {
        CountryCurrencyEntity mountryCurrencyEntityCustome = new CountryCurrencyEntity();
        mountryCurrencyEntityCustome.setId(0);
        mountryCurrencyEntityCustome.setCountryName("Custom");
        mountryCurrencyEntityCustome.setCurrencyName(" ");
        mountryCurrencyEntityCustome.setCurrencyCode(" ");
        return mountryCurrencyEntityCustome;
    }

    /**
     * Builds a new Euro Member row (id 4) for index 3 of the sorted list. It is a different object
     * from the Euro Member built in the sorted run of the same call, so == between the two is
     * false even though their fields were set to the same values.
     */
    private static CountryCurrencyEntity getCountryCurrencyEntityEM() {
        CountryCurrencyEntity mountryCurrencyEntityEM = new CountryCurrencyEntity();
        mountryCurrencyEntityEM.setId(4);
        mountryCurrencyEntityEM.setCountryName("Euro Member");
        mountryCurrencyEntityEM.setCurrencyName("EUR");
        mountryCurrencyEntityEM.setCurrencyCode("€");
        return mountryCurrencyEntityEM;
    }

    /**
     * Builds a new India row (id 5) for index 4. Its values copy the India block in both builders,
     * so a change to India's symbol has to be made here as well, or the front row and the sorted
     * row will show different codes.
     */
    private static CountryCurrencyEntity getCountryCurrencyEntityINDIA() {
        CountryCurrencyEntity mountryCurrencyEntityINDIA = new CountryCurrencyEntity();
        mountryCurrencyEntityINDIA.setId(5);
        mountryCurrencyEntityINDIA.setCountryName("India");
        mountryCurrencyEntityINDIA.setCurrencyName("INR");
        mountryCurrencyEntityINDIA.setCurrencyCode("Rs");
        return mountryCurrencyEntityINDIA;
    }

    /**
     * Builds a new United Kingdom row (id 2) for index 2 of the sorted list, with the values
     * written in the UK block of both builders.
     */
    private static CountryCurrencyEntity getCountryCurrencyEntityUK() {
        CountryCurrencyEntity mountryCurrencyEntityUK = new CountryCurrencyEntity();
        mountryCurrencyEntityUK.setId(2);
        mountryCurrencyEntityUK.setCountryName("United Kingdom");
        mountryCurrencyEntityUK.setCurrencyName("GBP");
        mountryCurrencyEntityUK.setCurrencyCode("£");
        return mountryCurrencyEntityUK;
    }

    /**
     * Builds a new United States row (id 1) for index 1. A caller that scans for id 1 from the
     * start of the sorted list finds this copy before the one in the sorted part, because the
     * inserted rows come first.
     */
    private static CountryCurrencyEntity getCountryCurrencyEntityUS() {
        CountryCurrencyEntity mountryCurrencyEntityUS= new CountryCurrencyEntity();
        mountryCurrencyEntityUS.setId(1);
        mountryCurrencyEntityUS.setCountryName("United States");
        mountryCurrencyEntityUS.setCurrencyName("USD");
        mountryCurrencyEntityUS.setCurrencyCode("$");
        return mountryCurrencyEntityUS;
    }
}
