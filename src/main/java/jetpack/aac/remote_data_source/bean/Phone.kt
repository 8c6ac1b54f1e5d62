/*
 * Plain class of three nullable strings; equality compares identity, not fields.
 */
package jetpack.aac.remote_data_source.bean

class Phone(val flag: String? = null, val disturbTime: String? = null, val phone: String? = null)
