/*
 * Gathers device and client statistics in a map keyed by strings. Each setter stores one value
 * under a fixed key, and enums are stored as their code. withDefaults fills in the values an
 * Android student client can supply, and toJsonObject turns the map into a Gson JsonObject. diff
 * picks out what changed between two snapshots. The overridden lookup and removal methods treat
 * any key that is not a String as absent.
 */
package app.classroom.monitor;

import android.os.Build;

import com.aldalix.onlineclassroom.App;

import com.google.gson.JsonObject;
import app.classroom2.DeviceType;
import app.classroom2.UserType;
import app.config.AppConfigHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extends a raw HashMap, so put accepts any key and value; only the typed setters limit the keys
 * to String.
 */
public final class DeviceStats extends HashMap {
   public final void setFrameLoss(int v) {
      this.put((Object)"frameLoss", (Object)v);
   }

   public final void setLiveroomId(int v) {
      this.put((Object)"liveroomId", (Object)v);
   }

   public final void setMac(String v) {
      this.put((Object)"mac", (Object)v);
   }

   public final void setMemDetail(String v) {
      this.put((Object)"memDetail", (Object)v);
   }

   public final void setMemoryUsage(int v) {
      this.put((Object)"memoryUsage", (Object)v);
   }

   public final void setMicrophoneList(String v) {
      this.put((Object)"microphoneList", (Object)v);
   }

   public final void setMicrophoneVolume(int v) {
      this.put((Object)"microphoneVolume", (Object)v);
   }

   public final void setNetworkDelay(int v) {
      this.put((Object)"networkDelay", (Object)v);
   }

   public final void setNetworkDetail(String v) {
      this.put((Object)"networkDetail", (Object)v);
   }

   public final void setOs(String v) {
      this.put((Object)"os", (Object)v);
   }

   public final void setResolution(String v) {
      this.put((Object)"resolution", (Object)v);
   }

   public final void setSpeakerList(String v) {
      this.put((Object)"speakerList", (Object)v);
   }

   public final void setSpeakerVolume(int v) {
      this.put((Object)"speakerVolume", (Object)v);
   }

   public final void setUserType(UserType v) {
      // Stores getCode() rather than the enum itself, because toJsonObject leaves out any value
      // that is not a String, Boolean or one of the listed number types.
      this.put((Object)"userType", (Object)v.getCode());
   }

   public final JsonObject toJsonObject() {
      JsonObject o = new JsonObject();
      Iterator iterator = this.entrySet().iterator();

      while(iterator.hasNext()) {
         // Keys are cast to String, so an entry put under another key type throws
         // ClassCastException here. Null values, and types outside the list such as enums or Byte,
         // match no branch and are left out of the JSON.
         Map.Entry it = (Map.Entry)iterator.next();
         if (it.getValue() instanceof String) {
            o.addProperty((String)it.getKey(), (String)it.getValue());
         } else if (it.getValue() instanceof Boolean) {
            o.addProperty((String)it.getKey(), (Boolean)it.getValue());
         } else if (it.getValue() instanceof Short) {
            o.addProperty((String)it.getKey(), (Number)it.getValue());
         } else if (it.getValue() instanceof Integer) {
            o.addProperty((String)it.getKey(), (Number)it.getValue());
         } else if (it.getValue() instanceof Long) {
            o.addProperty((String)it.getKey(), (Number)it.getValue());
         } else if (it.getValue() instanceof Float) {
            o.addProperty((String)it.getKey(), (Number)it.getValue());
         } else if (it.getValue() instanceof Double) {
            o.addProperty((String)it.getKey(), (Number)it.getValue());
         }
      }

      return o;
   }

   /**
    * Overwrites earlier values for the keys it sets and returns this for chaining. frameLoss,
    * liveroomId, networkDelay and arrangmentId stay unset unless set separately. Camera, speaker,
    * microphone and CPU names get fixed text, usages get 0 and both volumes get 100.
    */
   public final DeviceStats withDefaults() {
      this.setUserType(UserType.STUDENT);
      this.setAppType(DeviceType.StudentAndroid);
      this.setAppVersion(AppConfigHolder.getInstance().getAppVersion());
      this.setMac(AppConfigHolder.getInstance().getMac());
      this.setOs(Build.DEVICE + " Android " + Build.VERSION.RELEASE);
      this.setCameraList("暂不支持获取Android相机列表;");
      this.setSpeakerList("暂不支持获取Android扬声器列表;");
      this.setMicrophoneList("暂不支持获取Android麦克风列表;");
      this.setCurrentCamera("暂不支持获取Android相机设备名");
      this.setCurrentMicrophone("暂不支持获取Android麦克风设备名");
      this.setCurrentSpeaker("暂不支持获取Android扬声器设备名");
      this.setCpu("暂不支持获取CPU型号");
      this.setCpuUsage(0);
      this.setMemDetail("");
      this.setMemoryUsage(0);
      this.setDiskDetail("");
      this.setDiskUsage(0);
      this.setNetworkDetail("");
      this.setCameraSmooth(0);
      this.setCameraWhiteness(0);
      this.setSpeakerVolume(100);
      this.setMicrophoneVolume(100);
      this.setResolution(App.Companion.getInstance().getScreenResolution());
      return this;
   }
   /**
    * Calls HashMap's own containsKey; the final override below sends only String keys here.
    */
   public boolean hasKey(java.lang.String key) { return super.containsKey(key); }

   // Only String keys are looked up; any other key type counts as absent.
   public final boolean containsKey(java.lang.Object key) {
      if (!(key instanceof String)) {
         return false;
      }
      return hasKey((String) key);
   }

   // Returns the entries of other that are missing here or hold a different value.
   public final DeviceStats diff(DeviceStats other) {
      DeviceStats ret = new DeviceStats();
      Iterator iterator = other.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry it = (Map.Entry)iterator.next();
         Object left = this.get(it.getKey());
         Object right = it.getValue();
         // A key missing here reads as null and is always reported, and so is any entry whose
         // value in other is null. Example: this {a:1, b:2} with other {a:1, b:3, c:4} gives {b:3,
         // c:4}; keys found only in this are never reported.
         if (left == null || !Objects.equals(left, right)) {
            ret.put(it.getKey(), it.getValue());
         }
      }

      return ret;
   }
   public java.util.Set getEntries() { return super.entrySet(); }


   /**
    * Returns HashMap's live entry view, which toJsonObject and diff iterate over.
    */
   public final java.util.Set entrySet() {
           return getEntries();
   }
   public java.util.Set getKeys() { return super.keySet(); }


   public final java.util.Set keySet() {
           return getKeys();
   }
   public java.lang.Object getValue(java.lang.String key) { return super.get((java.lang.Object) key); }

   /**
    * A key that is not a String yields null, the same answer as an absent key, and the map is not
    * read.
    */
   public final java.lang.Object get(java.lang.Object key) {
      if (!(key instanceof String)) {
         return null;
      }
      return getValue((String) key);
   }
   public java.lang.Object getValueOrDefault(java.lang.String key, java.lang.Object defaultValue) { return super.getOrDefault((java.lang.Object) key, defaultValue); }

   /**
    * A key that is not a String returns defaultValue unchanged.
    */
   public final java.lang.Object getOrDefault(java.lang.Object key, Object defaultValue) {
      if (!(key instanceof String)) {
         return defaultValue;
      }
      return getValueOrDefault((String) key, defaultValue);
   }
   public int getSize() { return super.size(); }

public java.util.Collection getValues() { return super.values(); }

public java.lang.Object removeKey(java.lang.String key) { return super.remove((java.lang.Object) key); }

/**
 * A key that is not a String returns null and removes nothing.
 */
public final java.lang.Object remove(java.lang.Object key) {
      if (!(key instanceof String)) {
         return null;
      }
      return removeKey((String) key);
}
public boolean removeEntry(java.lang.String key, java.lang.Object value) { return super.remove((java.lang.Object) key, value); }

/**
 * A key that is not a String returns false and removes nothing.
 */
public final boolean remove(java.lang.Object key, java.lang.Object value) {
      if (!(key instanceof String)) {
         return false;
      }
      return removeEntry((String) key, value);
}

   public final void setAppType(DeviceType v) {
      // Like setUserType, stores the enum's code.
      this.put((Object)"appType", (Object)v.getCode());
   }

   public final void setAppVersion(String v) {
      this.put((Object)"appVersion", (Object)v);
   }

   public final void setArrangmentId(String v) {
      this.put((Object)"arrangmentId", (Object)v);
   }

   public final void setCameraList(String v) {
      this.put((Object)"cameraList", (Object)v);
   }

   public final void setCameraSmooth(int v) {
      this.put((Object)"cameraSmooth", (Object)v);
   }

   public final void setCameraWhiteness(int v) {
      this.put((Object)"cameraWhiteness", (Object)v);
   }
   public final void setCpu(String v) {
      this.put((Object)"cpu", (Object)v);
   }

   public final int size() { return getSize(); }



   public final void setCpuUsage(int v) {
      this.put((Object)"cpuUsage", (Object)v);
   }

   public final void setCurrentCamera(String v) {
      this.put((Object)"currentCamera", (Object)v);
   }

   public final void setCurrentMicrophone(String v) {
      this.put((Object)"currentMicrophone", (Object)v);
   }

   /**
    * Returns HashMap's live value view through getValues.
    */
   public final java.util.Collection values() { return getValues(); }



   public final void setCurrentSpeaker(String v) {
      this.put((Object)"currentSpeaker", (Object)v);
   }

   public final void setDiskDetail(String v) {
      this.put((Object)"diskDetail", (Object)v);
   }

   public final void setDiskUsage(int v) {
      this.put((Object)"diskUsage", (Object)v);
   }

}
