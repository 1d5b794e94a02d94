/*
 * Fills a WatermarkParams object from a frame model, EXIF data and an optional sample media file.
 * fillParams hands each sub-bean of the params to one fill method, which reads the matching part
 * of the frame model and sets the bean, in some cases falling back to EXIF values or fixed
 * defaults when the model holds nothing. The EXIF bean is copied into the params last. Unexpected
 * type codes go to ErrorReporter; in fillCover and fillBgColor that leaves the bean untouched,
 * while fillLogo and fillSizeInfo substitute a fixed value.
 */
package app.frame;

import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import app.bitmaputil.BitmapUtil;
import common.ErrorReporter;
import app.util3.MathUtils;
import app.model2.DateTime;
import app.model2.ExifInfo;
import app.model2.IntCell;
import app.model2.IntHolder;
import app.model2.IntProperty;
import app.model2.IntSlot;
import app.model2.LocationHolder;
import app.model2.ScaleProperty;
import app.model2.TextPair;
import app.model2.TextProperty;
import app.model2.VideoSettings;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.LandaLioModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.params.watermark.WatermarkParams;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;

public class WatermarkParamsFactory {

    /**
     * Shared asset locations that fillLogo uses when the logo type is 0.
     */
    public static final FileLocation LOGO_BLACK = new FileLocation("frame/album_tab_logo_black.png", 1);
    public static final FileLocation LOGO_WHITE = new FileLocation("frame/album_tab_logo_white.png", 1);

    public static void fillParams(
            WatermarkParams params,
            FrameModel frameModel,
            ExifInfoBean exifInfoBean,
            FileLocation sampleMediaLoc,
            int bitrate, int fps
    ) {
        fillSizeInfo(params.getSizeStrInfoBean(), sampleMediaLoc, bitrate, fps);
        fillBgColor(params.getBgColorBean(), frameModel.getLandaLioModel());
        fillLogo(params.getLogoBean(), frameModel.getFrameLogoModel(), frameModel.getLandaLioModel(), frameModel.getFrameId());
        fillName(params.getNameBean(), frameModel.getFrameNameModel());
        fillDate(params.getDateBean(), frameModel.getFrameDateModel());
        fillCover(params.getCoverBean(), frameModel);
        fillLinear(params.getLinearBean(), frameModel);
        fillDeviceInfo(params.getDeviceInfoBean(), frameModel);
        fillShape(params.getShapeBean(), frameModel);
        fillPhotoInfo(params.getPhotoInfoBean(), frameModel, exifInfoBean);
        fillPosition(params.getPositionBean(), frameModel);
        // fillPhotoInfo only reads exifInfoBean and writes to the separate photo-info bean, so
        // this copy does not undo its fallbacks.
        params.getExifInfoBean().copyValueFrom(exifInfoBean);
    }

    public static void fillPosition(IntSlot positionBean, FrameModel frameModel) {
        // A missing position becomes 0; a stored value that is not an Integer makes the cast throw
        // ClassCastException.
        Integer value = (Integer) frameModel.getValue("position");
        if (value == null) {
            positionBean.setValue(0);
        } else {
            positionBean.setValue(value);
        }
    }

    public static void fillPhotoInfo(ExifInfo photoInfo, FrameModel frameModel, ExifInfoBean exifInfoBean) {
        // Each photo-info field prefers the string stored in the frame model and consults EXIF
        // only when that is null. For focal length, an EXIF value of "0" is treated like a missing
        // one, so mm stays null.
        String mm = (String) frameModel.getValue("watermark_photo_info_focal");
        if (mm == null) {
            String oMm = exifInfoBean.getMm();
            if (!"0".equals(oMm) && oMm != null) {
                mm = oMm;
            }
        }
        photoInfo.setFocalLength(mm);

        String iso = (String) frameModel.getValue("watermark_photo_info_iso");
        if (iso == null) {
            String oIso = exifInfoBean.getISO();
            if (oIso != null) {
                iso = oIso;
            }
        }
        photoInfo.setIso(iso);

        // Aperture is the only field with a hard default: with no model or EXIF value it becomes
        // "2.8", whereas focal length, ISO and shutter can end up null.
        String aperture = (String) frameModel.getValue("watermark_photo_info_aperture");
        if (aperture == null) {
            String oAperture = exifInfoBean.getfNumber();
            if (oAperture != null) {
                aperture = oAperture;
            } else {
                aperture = "2.8";
            }
        }
        photoInfo.setAperture(aperture);

        String shutter = (String) frameModel.getValue("watermark_photo_info_shutter");
        if (shutter == null) {
            String exposureTime = exifInfoBean.getExposureTime();
            // TextUtils.isEmpty already returns true for null, so the extra null test changes
            // nothing.
            if (!TextUtils.isEmpty(exposureTime) && exposureTime != null) {
                // Converts exposure seconds to a 1/x denominator. For example, "0.004" gives
                // 1/0.004 = 250. Float.parseFloat throws on non-numeric text, and a zero value
                // leaves the shutter null.
                float v = Float.parseFloat(exposureTime);
                if (v != 0) {
                    float n = 1 / v;
                    // Math.round goes to the nearest integer: "0.033" gives 30.3 and then "30",
                    // "2" gives 0.5 and then "1", and "4" gives 0.25 and then "0".
                    int util = Math.round(n);
                    shutter = String.valueOf(util);
                }
            }
        }
        photoInfo.setShutterSpeed(shutter);
    }

    public static void fillDeviceInfo(TextProperty deviceInfoBean, FrameModel frameModel) {
        deviceInfoBean.setText(frameModel.getDeviceName());
    }

    public static void fillShape(IntCell shapeBean, FrameModel frameModel) {
        // Same rule as position: null becomes 0, and a non-Integer value makes the cast throw.
        Integer value = (Integer) frameModel.getValue("shape");
        if (value == null) {
            shapeBean.setValue(0);
        } else {
            shapeBean.setValue(value);
        }
    }

    public static void fillCover(IntHolder coverBean, FrameModel frameModel) {
        // Only types 0 and 1 are copied; any other type is reported and coverBean keeps whatever
        // value it held before.
        int frameCoverType = frameModel.getFrameCoverType();
        if (frameCoverType == 0) {
            coverBean.setValue(0);
        } else if (frameCoverType == 1) {
            coverBean.setValue(1);
        } else {
            ErrorReporter.report();
        }

    }

    public static void fillLinear(ScaleProperty linearBean, FrameModel frameModel) {
        Integer v = (Integer) frameModel.getValue("watermark_liner");
        // The raw slider value is normalized against the bounds -100 and 100; watermark_liner must
        // be stored as an Integer or the cast throws.
        float n = MathUtils.normalizeInt(v, -100, 100);
        linearBean.setScale(n);
    }

    public static void fillDate(DateTime dateBean, FrameDateModel frameDateModel) {
        dateBean.setYear(frameDateModel.getYear());
        dateBean.setMonth(frameDateModel.getMonth());
        dateBean.setDay(frameDateModel.getDayOfMonth());
        dateBean.setHour(frameDateModel.getHourOfDay());
        dateBean.setMinute(frameDateModel.getMinute());
        dateBean.setSecond(frameDateModel.getSecond());
    }

    public static void fillName(TextPair nameBean, FrameNameModel frameNameModel) {
        nameBean.setFirstText(frameNameModel.getAuthorName1());
        nameBean.setSecondText(frameNameModel.getAuthorName2());
    }

    public static void fillLogo(LocationHolder logoBean, FrameLogoModel frameLogoModel, LandaLioModel landaLioModel, String frameId) {
        // Type 0 picks a bundled album logo and type 1 a bundled watermark_iphone image. Frame
        // "w2" ignores the background and takes LOGO_BLACK or watermark_iphone.png; other frames
        // take the white file for background type 0 and that same black or plain file for type 1,
        // and an unknown background is reported and falls back to album_tab_logo.png or the white
        // iphone file. Type 2 uses the model's custom file, -1 sets a null location, and any other
        // type is reported and uses album_tab_logo.png. Example: logo type 1, frame "w1",
        // background 0 gives watermark_iphone_white.png.
        FileLocation loc;
        final int bgType = landaLioModel.getType();
        final int logoType = frameLogoModel.getType();
        if (logoType == 0) {
            if (TextUtils.equals(frameId, "w2")) {
                loc = LOGO_BLACK;
            } else {
                if (bgType == 0) {
                    loc = LOGO_WHITE;
                } else if (bgType == 1) {
                    loc = LOGO_BLACK;
                } else {
                    ErrorReporter.report();
                    loc = new FileLocation("frame/album_tab_logo.png", 1);
                }
            }
        } else if (logoType == 1) {
            if (TextUtils.equals(frameId, "w2")) {
                loc = new FileLocation("frame/watermark_iphone.png", 1);
            } else {
                if (bgType == 0) {
                    loc = new FileLocation("frame/watermark_iphone_white.png", 1);
                } else if (bgType == 1) {
                    loc = new FileLocation("frame/watermark_iphone.png", 1);
                } else {
                    ErrorReporter.report();
                    loc = new FileLocation("frame/watermark_iphone_white.png", 1);
                }
            }
        } else if (logoType == 2) {
            loc = frameLogoModel.getCustomFileLoc();
        } else {
            if (logoType == -1) {
                loc = null;
            } else {
                loc = new FileLocation("frame/album_tab_logo.png", 1);
                ErrorReporter.report();
            }
        }
        logoBean.setLocation(loc);
    }

    public static void fillBgColor(IntProperty bgBean, LandaLioModel landaLioModel) {
        // Mirrors fillCover: background types 0 and 1 are copied, and any other type is reported
        // and leaves bgBean unchanged.
        int type = landaLioModel.getType();
        if (type == 0) {
            bgBean.setValue(0);
        } else if (type == 1) {
            bgBean.setValue(1);
        } else {
            ErrorReporter.report();
        }
    }

    public static void fillSizeInfo(
            VideoSettings sizeInfoBean,
            FileLocation sampleMediaLoc,
            int bitrate, int fps
    ) {
        // Width, height and file size are filled only when a sample location is given, while
        // bitrate and fps are set in every case. The byte count found below is what goes to
        // setDuration.
        if (sampleMediaLoc!= null) {
            int[] size = BitmapUtil.readLocationSize(sampleMediaLoc);
            sizeInfoBean.setWidth(size[0]);
            sizeInfoBean.setHeight(size[1]);
            long fileSize;
            // fileFrom 0 is read as a path on disk; File.length returns 0 when the file does not
            // exist rather than throwing.
            if (sampleMediaLoc.fileFrom == 0) {
                File file = new File(sampleMediaLoc.getAbsPath());
                fileSize = file.length();
            } else if (sampleMediaLoc.fileFrom == 1) {
                // fileFrom 1 is opened through the app's assets; try-with-resources closes the
                // descriptor, and an IOException from openFd is logged, reported and replaced by a
                // size of 1.
                try (AssetFileDescriptor afd = App.instance.getAssets().openFd(sampleMediaLoc.path)) {
                    fileSize = afd.getLength();
                } catch (IOException e) {
                    Log.e("WatermarkParamsTranslat", "getSizeStr: ", e);
                    ErrorReporter.report();
                    fileSize = 1L;
                }
            } else {
                ErrorReporter.report();
                fileSize = 1L;
            }
            sizeInfoBean.setDuration(fileSize);
        }
        sizeInfoBean.setBitrate(bitrate);
        sizeInfoBean.setFps(fps);
    }


}
