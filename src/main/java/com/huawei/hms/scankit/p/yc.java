/*
 * Implements t as a two-stage reader whose results are tagged BarcodeFormat.QR_CODE: a pc detector
 * runs on image.b(), then the held oc decodes the detector's bit matrix. Between the two stages,
 * probes placed three cells in from three corners of that matrix count how many show a fixed ring
 * of set and unset bits. That count decides whether a failed decode still returns the detected
 * points. Static fields of Bc (f, e, c, q, r) are read and written as state shared across calls,
 * and two static helpers set flags in Bc.q from the sizes of an m and the spread of result points.
 */
package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.a_2;
import com.huawei.hms.scankit.aiscan.common.d_2;
import com.huawei.hms.scankit.aiscan.common.e_2;
import com.huawei.hms.scankit.aiscan.common.g_2;
import com.huawei.hms.scankit.aiscan.common.m;
import com.huawei.hms.scankit.aiscan.common.t;
import com.huawei.hms.scankit.aiscan.common.x;
import com.huawei.hms.scankit.aiscan.common.z;

import java.util.Map;

public class yc implements t {
    /**
     * Created once per instance and reused for every decode call.
     */
    private final oc a;

    public yc() {
        this.a = new oc();
    }

    /**
     * Sets Bc.q[0] only when m.a() and m.c() are both 805, and never clears the flag.
     */
    public static void a(m result) {
        int width = result.a();
        int height = result.c();
        if (width == height && width == 805) {
            Bc.q[0] = true;
        }
    }

    public static void a(m matrix, x result) {
        boolean found;
        boolean tagVersion;
        double CHECK_BLACK_POINT_THRE;
        // Drains the pending versions until one divides the matrix width
        for(found = false; Bc.r.size() != 0; ) {
            int version = (Integer)Bc.r.pop();
            // Zero entries are skipped, so the modulo never throws ArithmeticException. Popped
            // entries that do not divide are discarded, and entries after the first match stay in
            // Bc.r.
            if (version != 0 && matrix.a() % version == 0) {
                found = true;
                break;
            }
        }

        // A divisor alone is not enough: m.a() must also equal m.c().
        found = found && matrix.a() == matrix.c();
        if (found && result != null && result.h() != null) {
            tagVersion = true;
            // Only the first three entries of h() are read, so h() must hold at least three points
            // here.
            float minX = Math.min(Math.min(result.h()[0].b(), result.h()[1].b()), result.h()[2].b());
            float maxX = Math.max(Math.max(result.h()[0].b(), result.h()[1].b()), result.h()[2].b());
            float minY = Math.min(Math.min(result.h()[0].c(), result.h()[1].c()), result.h()[2].c());
            float maxY = Math.max(Math.max(result.h()[0].c(), result.h()[1].c()), result.h()[2].c());
            // This is the area of the box those points span. For example, b() values from 5 to 100
            // and c() values from 10 to 100 give 95 * 90 = 8550. That exceeds 0.8 * 100 * 100 =
            // 8000 for a 100 by 100 m, so Bc.q[1] is set.
            CHECK_BLACK_POINT_THRE = (double)((maxX - minX) * (maxY - minY));
            if (CHECK_BLACK_POINT_THRE > 0.8D * (double)(matrix.a() * matrix.c())) {
                Bc.q[1] = tagVersion;
            }
        }

    }

    @Override
    public final x a(_a image, Map<d_2, ?> hints) throws a_2 {
        // Counted before detection, so attempts that throw are included.
        ++Bc.f;
        g_2 detectorResult = null;

        try {
            pc detector = new pc(image.b());
            detectorResult = detector.a(hints);
        } catch (a_2 e) {
            // Any detector failure surfaces as a fresh a_2.a(); the caught instance is not passed
            // on.
            throw a_2.a();
        }

        int finderPatternCount = this.a(detectorResult);
        boolean foundPosition = finderPatternCount > 0;
        e_2 decoderResult = null;
        boolean notDecodable = true;

        // Every exception from decoding is swallowed. notDecodable stays true only when oc throws,
        // so a null result from oc reaches the return-null branch below.
        try {
            decoderResult = this.a.a(detectorResult.a(), hints);
            notDecodable = false;
        } catch (Exception e) {
        }

        // Undecodable but located: report only the detected points
        if (Bc.c) {
            // With Bc.c set, a failed decode needs two or more matching probes to return points;
            // otherwise one is enough.
            if (notDecodable && finderPatternCount >= 2) {
                return new x(null, null, detectorResult.b(), BarcodeFormat.QR_CODE);
            }
        } else if (notDecodable && foundPosition) {
            return new x(null, null, detectorResult.b(), BarcodeFormat.QR_CODE);
        }

        if (notDecodable) {
            throw a_2.a();
        } else if (decoderResult == null) {
            return null;
        } else {
            // A decoded result carries d() points, while the partial results above carry b(); b()
            // is still attached through result.b().
            z[] points = detectorResult.d();
            if (decoderResult.b() instanceof xc) {
                ((xc)decoderResult.b()).a(points);
            }

            x result = new x(decoderResult.d(), decoderResult.c(), points, BarcodeFormat.QR_CODE);
            result.b(detectorResult.b());
            return result;
        }
    }

    private int a(g_2 detectorResult) {
        // Side effect: every attempt that gets past detection publishes detectorResult.c() into
        // Bc.e before any probe runs.
        Bc.e = detectorResult.c();
        bb bit = detectorResult.a();
        int count = 0;
        // For a 25 by 25 matrix the probes sit at (3,3), (21,3) and (3,21). Offsets of up to 3
        // from them reach 0 and 24, so every probe stays inside 0..d()-1 and 0..b()-1.
        int[] startx = new int[]{3, bit.d() - 4, 3};
        int[] starty = new int[]{3, 3, bit.b() - 4};

        for(int i = 0; i < startx.length; ++i) {
            if (this.a(bit, startx[i], starty[i])) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns false for a null matrix or when b() or d() is under 21, so small matrices never
     * count a probe as matching.
     */
    private boolean a(bb bitMatrix, int x, int y) {
        if (bitMatrix == null) {
            return false;
        } else if (bitMatrix.b() >= 21 && bitMatrix.d() >= 21) {
            // Expects dark modules at distance 0, 1 and 3 and a light one at distance 2, in both axes
            int whiteCnt = 0;
            int blackCnt = 0;
            if (bitMatrix.b(x, y)) {
                ++blackCnt;
            }

            if (bitMatrix.b(x + 1, y)) {
                ++blackCnt;
            }

            if (!bitMatrix.b(x + 2, y)) {
                ++whiteCnt;
            }

            if (bitMatrix.b(x + 3, y)) {
                ++blackCnt;
            }

            if (bitMatrix.b(x - 1, y)) {
                ++blackCnt;
            }

            if (!bitMatrix.b(x - 2, y)) {
                ++whiteCnt;
            }

            if (bitMatrix.b(x - 3, y)) {
                ++blackCnt;
            }

            if (bitMatrix.b(x, y + 1)) {
                ++blackCnt;
            }

            if (!bitMatrix.b(x, y + 2)) {
                ++whiteCnt;
            }

            if (bitMatrix.b(x, y + 3)) {
                ++blackCnt;
            }

            if (bitMatrix.b(x, y - 1)) {
                ++blackCnt;
            }

            if (!bitMatrix.b(x, y - 2)) {
                ++whiteCnt;
            }

            if (bitMatrix.b(x, y - 3)) {
                ++blackCnt;
            }

            // Thirteen cells are tested: nine are expected set and four unset. More than 10
            // matches allows at most two cells to differ.
            return blackCnt + whiteCnt > 10;
        } else {
            return false;
        }
    }
}
