precision mediump float;
uniform sampler2D u_texture0;
uniform vec2 u_resolution;
uniform float u_time;
varying vec2 v_texCoord;

void main() {
    vec4 color = texture2D(u_texture0, v_texCoord);
    float band = fract(u_time * 0.5) * 1.5 - 0.25;
    float shine = max(0.0, 1.0 - abs(v_texCoord.x + v_texCoord.y * 0.5 - band) * 8.0);
    gl_FragColor = color + vec4(vec3(0.5 * shine), 0.0);
}
