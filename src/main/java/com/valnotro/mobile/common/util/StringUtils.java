/*
 * Static string helpers: format checks for email, digits and mobile numbers; a blank test that
 * also treats the text "null" as empty; truncation; a minimum price; numeric comparison; and
 * conversion between strings, lists, maps and URL query text. The URL helpers encode and decode as
 * UTF-8 and use & and = as separators. isEmpty underlies most of the null and blank handling here.
 */
package com.valnotro.mobile.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmail(String strInput) {
        if (strInput == null) {
            return false;
        }

        Pattern p = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(strInput);
        return m.matches();
    }

    public static boolean isInteger(String strInput) {
        if (strInput == null) {
            return false;
        }

        // Needs one or more digits only; signs, spaces and the empty string give false.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(strInput).matches();
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobile(String phone) {
        boolean result = false;
        if (phone == null)
            return result;
        phone = phone.trim();
        if (phone.length() >= 1) {
            // find() looks for the pattern anywhere in the text, so "x13812345678y" is accepted. A
            // trimmed 11-digit number passes only if it starts with 13, 15 or 18.
            Pattern pattern = Pattern.compile("1[358]\\d{9}");
            Matcher matcher = pattern.matcher(phone);
            if (matcher.find())
                result = true;
        }
        return result;
    }

    public static boolean isEmpty(String s) {
        // null, "", the literal text "null" and whitespace-only strings all count as empty, while
        // " a " does not.
        if (s == null || s.length() == 0 || s.equals("null")) {
            return true;
        }
        for (int i = 0, length = s.length(); i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String splitItemTitle(String str) {
        // Cuts titles longer than 19 characters to 19 characters plus "...".
        return splitStr(str, 19);
    }

    public static String splitStr(String str, Integer size, String point) {
        if (str == null) {
            return "";
        }
        // Length is measured after trimming, but the cut is taken from the untrimmed string. For
        // example, "  abc" with size 3 is kept whole, because its trimmed length is 3.
        int count = str.trim().length();
        if (count > size) {
            str = str.substring(0, size) + point;
        }
        return str;
    }

    public static String splitStr(String str, Integer size) {
        return splitStr(str, size, "...");
    }

    public static String[] splice(String str) {
        // String.split drops trailing empty pieces, so "a,,b," gives a, an empty string, and b.
        return str.split(",");
    }

    public static String nullToEmpty(String args) {
        if (args == null) {
            args = "";
        }

        return args;
    }

    public static String nullToEmpty(String args, int type) {
        // With type 0, null or "" becomes ""; with any other type it becomes "0". Whitespace-only
        // text is returned unchanged.
        if (args == null || args.equals("")) {
            if (type == 0) {
                args = "";
            } else {
                args = "0";
            }
        }
        return args;
    }

    public static String getMin(String... price) {
        // Skips null or empty entries, zero and negatives, and returns the smallest remaining
        // price as text. For example, ("0","12.5","8") gives "8.0". With no positive entry, the
        // result is Double.MAX_VALUE as text, and a non-numeric entry throws
        // NumberFormatException.
        double minPrice = Double.MAX_VALUE;
        double value = 0;
        for (String str : price) {
            if (str != null && !str.equals("")) {
                value = Double.parseDouble(str);
                if (value < minPrice && value > 0) {
                    minPrice = value;
                }
            }
        }
        return minPrice + "";
    }


    /**
     * 第一个参数是否比第二个大
     *
     * @param num1
     * @param num2
     * @return
     */
    public static boolean isBigerThanTwo(String num1, String num2) {
        // Returns false only when both parse and num1 is not bigger: ("5","3") gives true and
        // ("3","5") gives false. A blank num2 or a parse error leaves true.
        boolean result = true;
        try {
            float n1 = Float.parseFloat(num1);
            if (!StringUtils.isEmpty(num2)) {
                float n2 = Float.parseFloat(num2);
                if (n1 <= n2) {
                    result = false;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * map转url串
     *
     * @param map
     * @return
     */
    public static String mapToUrlString(Map<String, String> map) {
        // Joins entries as key=value with & in the map's iteration order. Keys are not encoded.
        // Blank values become key=, and other values are URL-encoded, so {a:"x y"} gives "a=x+y".
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            if (StringUtils.isEmpty(entry.getValue())) {
                sb.append("");
            } else {
                sb.append(urlEncode(entry.getValue()));
            }
        }
        return sb.toString();
    }

    /**
     * 将url串反编译成Map对象
     *
     * @param urlString
     * @param map       最终会放到这个map中
     */
    public static void urlStringToMap(String urlString, Map<String, String> map) {
        // Items with no = or with nothing after it are skipped, and only the text between the
        // first and second = becomes the value. For example, "a=1&b&c=x=y" stores a=1 and c=x.
        // Keys are not decoded, and an existing entry with the same key is replaced.
        String[] items = urlString.split("&");
        for (String item : items) {
            String[] pair = item.split("=");
            if (pair.length > 1) {
                String key = pair[0];
                String value = urlDecode(pair[1]);
                map.put(key, value);
            }
        }
    }

    /**
     * 将url串反编译成List对象
     */
    public static void urlStringToList(String urlString, List<String> list) {
        // Skips blank items and URL-decodes the rest. This reverses listToUrlString except that
        // blank entries are lost.
        String[] items = urlString.split("&");
        for (String item : items) {
            if (StringUtils.isEmpty(item)) {
                continue;
            }
            list.add(urlDecode(item));
        }
    }

    /**
     * list转url串
     */
    public static String listToUrlString(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(urlEncode(s));
        }
        return sb.toString();
    }

    /**
     * Joins items with link and no encoding; a null item appears as "null". The list joiners here
     * test the buffer length for the separator, so leading empty strings add no link: ["","a"]
     * with "," gives "a".
     */
    public static String listToString(List<String> list, String link) {
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            if (sb.length() != 0) {
                sb.append(link);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static String listToString(String[] list, String link) {
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            if (sb.length() != 0) {
                sb.append(link);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Works like listToUrlString but joins with commas. URLEncoder turns a comma inside an item
     * into %2C, so it cannot be confused with the separator.
     */
    public static String listToParamUrlString(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(urlEncode(s));
        }
        return sb.toString();
    }

    public static List<String> stringToList(String input, String symbol) {
        List<String> list = new ArrayList<String>();
        // symbol is treated as a regular expression, so a plain "." matches every character and
        // yields an empty list. Blank pieces, including the text "null", are dropped.
        String[] temps = input.split(symbol);
        for (String s : temps) {
            if (!StringUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * url编码
     *
     * @param strIn
     * @return
     */
    public static String urlEncode(String strIn) {
        // Blank input, including the text "null", encodes to "". Spaces become +.
        if (StringUtils.isEmpty(strIn)) {
            return "";
        }
        String strOut = null;
        try {
            strOut = URLEncoder.encode(strIn, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strOut;
    }

    /**
     * url解码
     *
     * @param strIn
     * @return
     */
    public static String urlDecode(String strIn) {
        String strOut = null;
        try {
            // + decodes to a space and %XX sequences decode as UTF-8. A malformed % sequence makes
            // URLDecoder throw IllegalArgumentException.
            strOut = URLDecoder.decode(strIn, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strOut;
    }

    /**
     * Returns the index of the first non-digit character, the full length when every character is
     * a digit, and -1 for blank input. For example, "12ab" gives 2 and "123" gives 3.
     */
    public static int getNumberIndex(String strIn) {
        if (StringUtils.isEmpty(strIn)) {
            return -1;
        }
        try {
            for (int i = 0; i < strIn.length(); i++) {
                if (!isInteger(String.valueOf(strIn.charAt(i)))) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strIn.length();
    }

    public static boolean equalsTwoStr(String str1, String str2) {
        // Blank input on either side gives false, even when both are blank.
        if (isEmpty(str2) || isEmpty(str1)) {
            return false;
        }
        // Compares only the first two characters, so ("abX","abY") is true; a one-character string
        // is compared whole.
        String prefix2 = str2.substring(0, Math.min(2, str2.length()));
        String prefix1 = str1.substring(0, Math.min(2, str1.length()));
        return prefix1.equals(prefix2);
    }

    public static String changeListToString(List<String> stringList) {
        // Joins with commas without encoding, with the same result as listToString(list, ",").
        StringBuffer sub = new StringBuffer();
        for (String id : stringList) {
            if (sub.length() > 0) {
                sub.append(",");
            }
            sub.append(id);
        }

        return sub.toString();
    }

    public static String formatPrice(Integer price) {
        // Groups digits by the default locale, so 1234567 becomes "1,234,567" in an English
        // locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        return nf.format(price);
    }

}
